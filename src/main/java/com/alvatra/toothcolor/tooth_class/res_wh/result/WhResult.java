/*
 * Wraps the top-level data array of the whitening reply, which Gson fills from the data key.
 */
package com.alvatra.toothcolor.tooth_class.res_wh.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET /patient/{pid}/analysis/whitening/doctor: {"data":[…]}.
 */
public class WhResult {

    /**
     * Null when the reply carries no data key.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }
}
