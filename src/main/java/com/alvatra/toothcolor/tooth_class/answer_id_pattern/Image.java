/*
 * Gson holder for the single-guide reply's image object; url is null when the key is absent.
 */
package com.alvatra.toothcolor.tooth_class.answer_id_pattern;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Image reference {"url":…}.
 */
public class Image {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
