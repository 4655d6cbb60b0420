package com.alvatra.toothcolor.db.bd_class;

/**
 * One pixel for sorting: index is its place in the line, color the sort key, orig_color the pixel.
 */
public class ColorSort {
    int index;
    int color;
    int orig_color;

    public ColorSort(int index, int color, int orig_color) {
        this.index = index;
        this.color = color;
        this.orig_color = orig_color;
    }

    public int getColor() {
        return color;
    }

    public int getOrig_color() {
        return orig_color;
    }
}
