package com.alvatra.toothcolor.tooth_class.pattern_parse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson zone entry of a shade guide. A missing l, a or b reads as 0.0; a missing id, number,
 * calibrate or whitening reads as null.
 */
public class ZoneQry {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("l")
    @Expose
    private double l;
    @SerializedName("a")
    @Expose
    private double a;
    @SerializedName("b")
    @Expose
    private double b;
    @SerializedName("calibrate")
    @Expose
    private Boolean calibrate;
    @SerializedName("whitening")
    @Expose
    private Boolean whitening;
    @SerializedName("number")
    @Expose
    private Integer number;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getL() {
        return l;
    }

    public double getA() {
        return a;
    }

    public double getB() {
        return b;
    }

    public Boolean getCalibrate() {
        return calibrate;
    }

    public Boolean getWhitening() {
        return whitening;
    }

    public Integer getNumber() {
        return number;
    }
}
