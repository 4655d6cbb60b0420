/*
 * Holds one Zone from JSON: a zone name, a shade scale name and a numeric color difference.
 * Content uses it as the element type of its zones and doctorZones lists.
 */
package com.alvatra.toothcolor.tooth_class.resultload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Zone {

    @SerializedName("zoneName")
    @Expose
    private String zoneName;
    @SerializedName("shadeScaleName")
    @Expose
    private String shadeScaleName;
    /**
     * Boxed Double, so an absent key yields null rather than 0.0, and unboxing it would throw
     * NullPointerException.
     */
    @SerializedName("colorDifference")
    @Expose
    private Double colorDifference;

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getShadeScaleName() {
        return shadeScaleName;
    }

    public void setShadeScaleName(String shadeScaleName) {
        this.shadeScaleName = shadeScaleName;
    }

    public Double getColorDifference() {
        return colorDifference;
    }

    public void setColorDifference(Double colorDifference) {
        this.colorDifference = colorDifference;
    }

}
