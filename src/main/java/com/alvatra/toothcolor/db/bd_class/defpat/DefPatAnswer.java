/*
 * Two-level wrapper filled by Gson. getData().getContent() yields the DefPattern list, and either
 * step may return null.
 */
package com.alvatra.toothcolor.db.bd_class.defpat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET /shade-scale/default: {"data":{"content":[…]}}.
 */
public class DefPatAnswer {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("content")
        @Expose
        private List<DefPattern> content = null;

        public List<DefPattern> getContent() {
            return content;
        }
    }
}
