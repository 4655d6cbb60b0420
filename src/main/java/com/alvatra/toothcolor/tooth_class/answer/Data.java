/*
 * Gson model for a response's data object, mapping the keys colorMaster, maxRect and contours to
 * fields that Gson fills by reflection.
 */
package com.alvatra.toothcolor.tooth_class.answer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * The list fields start null, so when a key is absent the getter returns null rather than an
     * empty list, and callers must check for it.
     */
    @SerializedName("colorMaster")
    @Expose
    private List<Integer> colorMaster = null;
    @SerializedName("maxRect")
    @Expose
    private MaxRect maxRect;
    @SerializedName("contours")
    @Expose
    private List<Contour> contours = null;

    public List<Integer> getColorMaster() {
        return colorMaster;
    }

    public void setColorMaster(List<Integer> colorMaster) {
        this.colorMaster = colorMaster;
    }

    public MaxRect getMaxRect() {
        return maxRect;
    }

    public void setMaxRect(MaxRect maxRect) {
        this.maxRect = maxRect;
    }

    public List<Contour> getContours() {
        return contours;
    }

    public void setContours(List<Contour> contours) {
        this.contours = contours;
    }

}
