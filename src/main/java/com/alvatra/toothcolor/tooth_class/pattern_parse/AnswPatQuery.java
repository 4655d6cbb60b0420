/*
 * Two-level Gson wrapper read by UpdatePattternDB: a missing data object leaves the table alone,
 * while a data object without content empties it.
 */
package com.alvatra.toothcolor.tooth_class.pattern_parse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET /shade-scale: {"data":{"content":[…]}}.
 */
public class AnswPatQuery {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static nested class, so Gson can create it without an outer instance.
     */
    public static class Data {

        @SerializedName("content")
        @Expose
        private List<Content> content = null;

        public List<Content> getContent() {
            return content;
        }
    }
}
