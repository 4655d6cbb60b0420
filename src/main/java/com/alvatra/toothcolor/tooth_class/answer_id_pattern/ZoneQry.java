/*
 * Gson model for one zone entry, holding a name, three double components a, b and l, an id, a
 * number, and calibrate and whitening flags, each bound to the JSON key given in @SerializedName.
 */
package com.alvatra.toothcolor.tooth_class.answer_id_pattern;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZoneQry {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * a, b and l are primitives, so a missing key leaves them at 0.0, while the Integer and
     * Boolean fields stay null when absent.
     */
    @SerializedName("a")
    @Expose
    private double a;
    @SerializedName("b")
    @Expose
    private double b;
    @SerializedName("l")
    @Expose
    private double l;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("calibrate")
    @Expose
    private Boolean calibrate;
    @SerializedName("whitening")
    @Expose
    private Boolean whitening;

    public void setWhitening(Boolean whitening) {
        this.whitening = whitening;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it into a boolean gets a
     * NullPointerException if the key was missing.
     */
    public Boolean getWhitening() {
        return whitening;
    }

    /**
     * Declared among the accessors, but field position does not matter to Gson; it maps by the
     * "number" key like the rest.
     */
    @SerializedName("number")
    @Expose
    private Integer number;

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getNumber() {
        return number;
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

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    public double getL() {
        return l;
    }

    public void setL(double l) {
        this.l = l;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
