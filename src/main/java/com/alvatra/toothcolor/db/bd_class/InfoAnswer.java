/*
 * Gson reads a yes/no reply into this class. Both getError and getData can return null, so callers
 * must check for it before unboxing.
 */
package com.alvatra.toothcolor.db.bd_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply {"error":…,"errorMessage":…,"data":true/false}. Boxed fields stay null when absent.
 */
public class InfoAnswer {

    @SerializedName("error")
    @Expose
    private Boolean error;
    /**
     * Typed Object, so Gson keeps whatever value arrives: a string stays a String, and a number
     * becomes a Double.
     */
    @SerializedName("errorMessage")
    @Expose
    private Object errorMessage;
    @SerializedName("data")
    @Expose
    private Boolean data;

    public Boolean getError() {
        return error;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public Boolean getData() {
        return data;
    }
}
