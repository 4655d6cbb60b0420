/*
 * Gson model pairing a zone with a numeric result; the setter always stores the absolute value,
 * and clone gives a shallow copy.
 */
package com.alvatra.toothcolor.tooth_class.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZoneResult implements Cloneable {

    @SerializedName("zone")
    @Expose
    private Zone__1 zone;
    @SerializedName("result")
    @Expose
    private Double result;

    public Zone__1 getZone() {
        return zone;
    }

    public void setZone(Zone__1 zone) {
        this.zone = zone;
    }

    public Double getResult() {
        return result;
    }

    /**
     * Negative values are flipped, so -2.5 is stored as 2.5; a null argument throws
     * NullPointerException when unboxed for the comparison.
     */
    public void setResult(Double result) {
        if (result<0){
            this.result = result*(-1);
        } else this.result = result;
    }

    public ZoneResult() {


    }

    /**
     * super.clone copies the fields, so the copy shares the same Zone__1 object; the catch returns
     * null, but Cloneable is implemented, so that path is not reached.
     */
    @Override
    public ZoneResult clone() {
        ZoneResult clone = null;
        try {
            clone = (ZoneResult) super.clone();

        } catch (CloneNotSupportedException e) {
            return null;
        }
        return clone;
    }
}
