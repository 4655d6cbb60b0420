/*
 * Gson maps one patch of a single-guide reply onto this read-only holder, matching the JSON keys
 * l, a and b to the Lab components.
 */
package com.alvatra.toothcolor.tooth_class.answer_id_pattern;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One colour-master patch stored with a shade guide: id, name and its Lab values.
 */
public class ColorMaster {

    /**
     * Boxed, so a missing id reads as null rather than 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Primitive doubles, so a missing or null l, a or b reads as 0.0, the same as a real zero.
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
}
