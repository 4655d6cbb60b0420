/*
 * Gson fills the single data field, which stays null when the reply has no data key.
 */
package com.alvatra.toothcolor.tooth_class.answer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST /algorithm/recognize-color-master: {"data":{colorMaster, maxRect, contours}}.
 */
public class ClrMaster {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
