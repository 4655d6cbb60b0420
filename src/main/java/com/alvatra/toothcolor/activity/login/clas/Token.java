/*
 * Gson model of the token reply, with both tokens under "data". A reply without that object leaves
 * getData null; AppActivity dereferences getData directly and relies on its catch for that case.
 */
package com.alvatra.toothcolor.activity.login.clas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST /auth and PUT /change-password: {"data":{"accessToken":…,"refreshToken":…}}.
 */
public class Token {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("accessToken")
        @Expose
        private String accessToken;
        @SerializedName("refreshToken")
        @Expose
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
