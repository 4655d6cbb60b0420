/*
 * A plain mutable holder for a rectangle's left, top, width and height, read and written through
 * getters and setters.
 */
package com.alvatra.toothcolor.utils_math;

/**
 * On-screen rectangle of one detected tooth, in pixels.
 */
public class MyRect {
    /**
     * The fields are package-private, so classes in utils_math can also set them directly without
     * the setters.
     */
    int x;
    int y;
    int width;
    int heigth;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeigth() {
        return heigth;
    }

    public void setHeigth(int heigth) {
        this.heigth = heigth;
    }
}
