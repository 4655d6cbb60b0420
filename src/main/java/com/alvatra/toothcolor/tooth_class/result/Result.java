package com.alvatra.toothcolor.tooth_class.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the shade-matching calls: {"data":[one entry per shade guide]}.
 */
public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }
}
