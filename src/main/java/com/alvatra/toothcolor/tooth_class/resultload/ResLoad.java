/*
 * Maps the doctor-analysis reply, whose list sits one level down under data.content, so callers
 * reach it through getData().getContent().
 */
package com.alvatra.toothcolor.tooth_class.resultload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET /patient/{pid}/analysis/doctor: {"data":{"content":[…]}}.
 */
public class ResLoad {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static nested, so Gson can create it without an enclosing ResLoad.
     */
    public static class Data {

        /**
         * Null when content is missing, just as data is null when its key is missing.
         */
        @SerializedName("content")
        @Expose
        private List<Content> content = null;

        public List<Content> getContent() {
            return content;
        }
    }
}
