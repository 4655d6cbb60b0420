package com.alvatra.toothcolor.activity.choose_pattern.classes2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A zone of a default shade guide; only its whitening flag is read.
 */
public class Zone {

    @SerializedName("whitening")
    @Expose
    private Boolean whitening;

    public Boolean getWhitening() {
        return whitening;
    }
}
