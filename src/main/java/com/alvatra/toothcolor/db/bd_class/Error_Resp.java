/*
 * Gson keeps only errorMessage from an error reply; any other keys in the body are skipped.
 */
package com.alvatra.toothcolor.db.bd_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body {"error":true,"errorMessage":"CODE","data":null}.
 */
public class Error_Resp {

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
