/*
 * Holds one shade-guide zone of a match result as Gson parses it. Its id and name identify the
 * zone, and l, a and b are its colour coordinates.
 */
package com.alvatra.toothcolor.tooth_class.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The shade-guide zone of one match result, with its Lab values.
 */
public class Zone__1 {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * l, a and b are primitive doubles, so a missing key reads as 0.0, the same as a real zero.
     */
    @SerializedName("l")
    @Expose
    private double l;
    @SerializedName("a")
    @Expose
    private double a;
    @SerializedName("b")
    @Expose
    private double b;
    /**
     * Boxed Boolean, null when the key is absent. Unboxing it in a plain if would then throw a
     * NullPointerException.
     */
    @SerializedName("calibrate")
    @Expose
    private Boolean calibrate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getL() {
        return l;
    }

    public void setL(double l) {
        this.l = l;
    }

    public double getA() {
        return a;
    }

    public void setA(double a) {
        this.a = a;
    }

    public double getB() {
        return b;
    }

    public void setB(double b) {
        this.b = b;
    }

    public Boolean getCalibrate() {
        return calibrate;
    }

    public void setCalibrate(Boolean calibrate) {
        this.calibrate = calibrate;
    }
}
