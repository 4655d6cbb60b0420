/*
 * Holds a single image URL read by Gson; getUrl returns null when the key is absent.
 */
package com.alvatra.toothcolor.db.bd_class.myinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Image reference {"url":…}.
 */
public class AnalysesImageInfo {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
