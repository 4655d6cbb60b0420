/*
 * Gson fills data from the reply text that QueryGetAllPatient passes to its callback, and a
 * missing key leaves it null.
 */
package com.alvatra.toothcolor.tooth_class.patiens_parse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET /patient: {"data":[…]}.
 */
public class PatiensParse {

    @SerializedName("data")
    @Expose
    private List<DatumPatients> data = null;

    public List<DatumPatients> getData() {
        return data;
    }
}
