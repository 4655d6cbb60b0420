/*
 * Gson maps "data" to Data and its "content" array to Content orders. A reply without either key
 * leaves that field null, and an empty array gives an empty list.
 */
package com.alvatra.toothcolor.activity.his_pay.classs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET /order/history: {"data":{"content":[…]}}.
 */
public class HistoryList {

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
