/*
 * Read-only Gson holder for the eight shipping fields of an account. Each field comes from the
 * JSON key of the same name. No setters exist, so values arrive only through deserialization.
 */
package com.alvatra.toothcolor.db.bd_class.myinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Stored shipping details of the account; any field may be null.
 */
public class PaymentInfo {

    /**
     * Country, state, zip code and city are plain strings, with no format checks or parsing here.
     */
    @SerializedName("shippingAddressCountry")
    @Expose
    private String shippingAddressCountry;
    @SerializedName("shippingAddressState")
    @Expose
    private String shippingAddressState;
    @SerializedName("shippingAddressZipCode")
    @Expose
    private String shippingAddressZipCode;
    @SerializedName("shippingAddressCity")
    @Expose
    private String shippingAddressCity;
    /**
     * Address lines are kept as two separate strings. Joining them for display, and handling a
     * null second line, is up to the caller.
     */
    @SerializedName("shippingAddressLine1")
    @Expose
    private String shippingAddressLine1;
    @SerializedName("shippingAddressLine2")
    @Expose
    private String shippingAddressLine2;
    /**
     * Name and phone are stored as sent and never validated here.
     */
    @SerializedName("shippingFullName")
    @Expose
    private String shippingFullName;
    @SerializedName("shippingPhone")
    @Expose
    private String shippingPhone;

    /**
     * Every getter returns the field exactly as read, with no default in place of null.
     */
    public String getShippingAddressCountry() {
        return shippingAddressCountry;
    }

    public String getShippingAddressState() {
        return shippingAddressState;
    }

    public String getShippingAddressZipCode() {
        return shippingAddressZipCode;
    }

    public String getShippingAddressCity() {
        return shippingAddressCity;
    }

    public String getShippingAddressLine1() {
        return shippingAddressLine1;
    }

    public String getShippingAddressLine2() {
        return shippingAddressLine2;
    }

    public String getShippingFullName() {
        return shippingFullName;
    }

    public String getShippingPhone() {
        return shippingPhone;
    }
}
