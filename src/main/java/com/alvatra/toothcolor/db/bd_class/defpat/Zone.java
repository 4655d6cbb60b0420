package com.alvatra.toothcolor.db.bd_class.defpat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reference zone of a default shade guide. A missing l, a or b reads as 0.0.
 */
public class Zone {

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
