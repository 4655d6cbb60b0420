/*
 * Gson maps "data" to Data and its "content" array to a list of Content. When the reply lacks
 * either key the field stays null, so callers must check before iterating.
 */
package com.alvatra.toothcolor.activity.choose_pattern.classes2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET /shade-scale/default: {"data":{"content":[…]}}.
 */
public class AnswPat2Query {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("content")
        @Expose
        private List<Content> content = null;

        public List<Content> getContent() {
            return content;
        }
    }
}
