/*
 * Gson wrapper whose data field holds the account details; getData returns null if the reply has
 * no data key.
 */
package com.alvatra.toothcolor.db.bd_class.myinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET /user/info: {"data":{…}}.
 */
public class MyInfo {

    @SerializedName("data")
    @Expose
    private MyCurrentInfos data;

    public MyCurrentInfos getData() {
        return data;
    }
}
