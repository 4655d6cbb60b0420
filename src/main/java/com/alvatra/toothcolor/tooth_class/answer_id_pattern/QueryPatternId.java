package com.alvatra.toothcolor.tooth_class.answer_id_pattern;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET /shade-scale/{id}: {"data":{…one shade guide…}}.
 */
public class QueryPatternId {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
