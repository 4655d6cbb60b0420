package com.alvatra.toothcolor.tooth_class.answer_teeth_pat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the teeth detection: {"data":[{x, y, width, height}, …]}.
 */
public class TeethQuery {

    @SerializedName("data")
    @Expose
    private List<RextTeeth> data = null;

    public List<RextTeeth> getData() {
        return data;
    }
}
