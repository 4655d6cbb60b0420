/*
 * Gson holder for the licence status, its number and the next payment date, with no setters.
 */
package com.alvatra.toothcolor.db.bd_class.myinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The account's current licence. nextPaymentDate is a [year, month, day] array.
 */
public class CurLicense {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("licenseNumber")
    @Expose
    private String licenseNumber;
    @SerializedName("nextPaymentDate")
    @Expose
    private List<Integer> nextPaymentDate = null;

    public String getStatus() {
        return status;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public List<Integer> getNextPaymentDate() {
        return nextPaymentDate;
    }
}
