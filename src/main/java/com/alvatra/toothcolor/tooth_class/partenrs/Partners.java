/*
 * Wraps the partner list under data; Gson leaves it null when the key is missing, and setData lets
 * code build an object shaped like the reply.
 */
package com.alvatra.toothcolor.tooth_class.partenrs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply body of GET /partner.
 */
public class Partners {
    @SerializedName("data")
    @Expose
    private List<Partner> data = null;

    public List<Partner> getData() {
        return data;
    }

    public void setData(List<Partner> data) {
        this.data = data;
    }
}
