/*
 * Holds a user's profile values as read from and written to JSON by Gson: each field's
 * @SerializedName gives its JSON key, and the getters and setters only read or replace the field
 * with no checks. Several fields are typed Object, so their runtime class depends on the JSON that
 * filled them. The nested DentalNotation and PaymentInfo objects are reached through their own
 * getters.
 */
package com.alvatra.toothcolor.db.bd_class.myinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Any key missing from the JSON leaves its field null, so every getter here can return null.
 */
public class Data {
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * Gson fills an Object field with whatever suits the JSON value: a map for an object, a list
     * for an array, a String, a Boolean, or a Double for any number. A count of 5 therefore
     * arrives as 5.0, and callers must check the type before casting.
     */
    @SerializedName("currentLicense")
    @Expose
    private Object currentLicense;
    @SerializedName("numberOfEmployeeLicences")
    @Expose
    private Object numberOfEmployeeLicences;
    @SerializedName("employeesHasExpiredLicences")
    @Expose
    private Object employeesHasExpiredLicences;
    @SerializedName("employeesExpiredSoon")
    @Expose
    private Object employeesExpiredSoon;
    @SerializedName("dentalNotation")
    @Expose
    private DentalNotation dentalNotation;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("clinicName")
    @Expose
    private Object clinicName;
    @SerializedName("clinicEmail")
    @Expose
    private Object clinicEmail;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("paymentInfo")
    @Expose
    private PaymentInfo paymentInfo;


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Returns the raw value Gson produced, not a parsed license; see the note on currentLicense
     * for the classes it may hold.
     */
    public Object getCurrentLicense() {
        return currentLicense;
    }

    public void setCurrentLicense(Object currentLicense) {
        this.currentLicense = currentLicense;
    }

    public Object getNumberOfEmployeeLicences() {
        return numberOfEmployeeLicences;
    }

    public void setNumberOfEmployeeLicences(Object numberOfEmployeeLicences) {
        this.numberOfEmployeeLicences = numberOfEmployeeLicences;
    }

    public Object getEmployeesHasExpiredLicences() {
        return employeesHasExpiredLicences;
    }

    public void setEmployeesHasExpiredLicences(Object employeesHasExpiredLicences) {
        this.employeesHasExpiredLicences = employeesHasExpiredLicences;
    }

    public Object getEmployeesExpiredSoon() {
        return employeesExpiredSoon;
    }

    public void setEmployeesExpiredSoon(Object employeesExpiredSoon) {
        this.employeesExpiredSoon = employeesExpiredSoon;
    }

    public DentalNotation getDentalNotation() {
        return dentalNotation;
    }

    public void setDentalNotation(DentalNotation dentalNotation) {
        this.dentalNotation = dentalNotation;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Object getClinicName() {
        return clinicName;
    }

    public void setClinicName(Object clinicName) {
        this.clinicName = clinicName;
    }

    public Object getClinicEmail() {
        return clinicEmail;
    }

    public void setClinicEmail(Object clinicEmail) {
        this.clinicEmail = clinicEmail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(PaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

}
