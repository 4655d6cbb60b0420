/*
 * Gson maps "data" to Data and its "content" array to Content licences. Either level stays null
 * when its key is missing, so check both before reading the list.
 */
package com.alvatra.toothcolor.activity.liclist.classs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET /license/purchased: {"data":{"content":[…]}}.
 */
public class Licenses {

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
