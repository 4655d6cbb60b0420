/*
 * Gson fills data from the reply; a reply without the key leaves it null, so callers check before
 * iterating.
 */
package com.alvatra.toothcolor.tooth_class.dental_notation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET /dental-notation: {"data":[…]}.
 */
public class DenNotParse {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }
}
