/*
 * Gson model for a block of price values: each Double field is filled from the JSON key named in
 * its @SerializedName, and the getters and setters only read and write that field. The fields are
 * boxed, so a key missing from the JSON leaves its getter returning null rather than zero.
 */
package com.alvatra.toothcolor.activity.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Data {

    @SerializedName("colorMasterPrice")
    @Expose
    private Double colorMasterPrice;
    @SerializedName("colorMasterUnitsNumber")
    @Expose
    private Double colorMasterUnitsNumber;
    @SerializedName("discountPercent")
    @Expose
    private Double discountPercent;
    @SerializedName("licensePrice")
    @Expose
    private Double licensePrice;


    public Double getColorMasterPrice() {
        return colorMasterPrice;
    }

    public void setColorMasterPrice(Double colorMasterPrice) {
        this.colorMasterPrice = colorMasterPrice;
    }

    public Double getColorMasterUnitsNumber() {
        return colorMasterUnitsNumber;
    }

    public void setColorMasterUnitsNumber(Double colorMasterUnitsNumber) {
        this.colorMasterUnitsNumber = colorMasterUnitsNumber;
    }

    public Double getLicensePrice() {
        return licensePrice;
    }

    public void setLicensePrice(Double licensePrice) {
        this.licensePrice = licensePrice;
    }

    public Double getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(Double discountPercent) {
        this.discountPercent = discountPercent;
    }

}
