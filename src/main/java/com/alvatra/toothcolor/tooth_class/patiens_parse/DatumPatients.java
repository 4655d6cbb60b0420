/*
 * Read-only holder that Gson fills from one patient entry of the patient list; every field except
 * the id is text and stays null when its key is missing.
 */
package com.alvatra.toothcolor.tooth_class.patiens_parse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One patient as the server lists it. A missing id reads as 0.
 */
public class DatumPatients {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * Kept as the raw server text; no date parsing happens here, so its format is whatever the
     * server sends.
     */
    @SerializedName("birthday")
    @Expose
    private String birthday;
    @SerializedName("insuranceId")
    @Expose
    private String insuranceId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("insuranceName")
    @Expose
    private String insuranceName;

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public String getEmail() {
        return email;
    }

    public String getNumber() {
        return number;
    }

    public String getInsuranceName() {
        return insuranceName;
    }
}
