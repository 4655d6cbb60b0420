/*
 * Holds the signed-in user's current account info as a Gson-mapped JSON object: profile names,
 * clinic details, license values, dental notation, payment info, status and a device MAC address.
 * Most accessors read or replace a field directly. getClinicEmail, getClinicName and getMacAddress
 * instead turn a null field into an empty string and store it, so calling them changes what a
 * later toJson writes. The nested business values use the Data class from the login package, not
 * the one beside this class.
 */
package com.alvatra.toothcolor.db.bd_class.myinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyCurrentInfos {

    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("status")
    @Expose
    private String status;

    public void setData(com.alvatra.toothcolor.activity.login.Data data) {
        this.data = data;
    }

    /**
     * Filled from the JSON key businessValues; its type is the login package's Data, so objects
     * built with this package's Data cannot be assigned here.
     */
    @Expose
    @SerializedName("businessValues")
    private com.alvatra.toothcolor.activity.login.Data data;
    public com.alvatra.toothcolor.activity.login.Data getData() {
        return data;
    }

    public void setMacAddress(String macAddres) {
        this.macAddress = macAddres;
    }

    /**
     * Starts as an empty string, yet an explicit null in the JSON overwrites it with null, which
     * getMacAddress then undoes.
     */
    @Expose
    @SerializedName("macAddress")
    private String macAddress="";

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * A primitive that stays 0 when the key is absent or null. It is package-private, so
     * same-package code can set it without setId.
     */
    @SerializedName("id")
    @Expose
    int id;

    @SerializedName("lic_number_colorm")
    @Expose
    private String lic_number_colorm;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("license")
    @Expose
    private String license;




    /**
     * Typed String here, unlike the Object fields of Data. Gson still reads a JSON number into it
     * as its text, so 3 becomes "3", but a JSON object or array throws.
     */
    @SerializedName("numberOfEmployeeLicences")
    @Expose
    private String numberOfEmployeeLicences;
    @SerializedName("employeesHasExpiredLicences")
    @Expose
    private String employeesHasExpiredLicences;

    public void setCurrentLicense(CurLicense currentLicense) {
        this.currentLicense = currentLicense;
    }

    /**
     * Parsed into CurLicense directly, whereas the separate license field holds plain text.
     */
    @SerializedName("currentLicense")
    @Expose
    private CurLicense currentLicense;


    @SerializedName("dentalNotation")
    @Expose
    private DentalNotation dentalNotation;
    @SerializedName("clinicName")
    @Expose
    private String clinicName;
    @SerializedName("clinicEmail")
    @Expose
    private String clinicEmail;

    public void setType(String type) {
        this.type = type;
    }

    @SerializedName("type")
    @Expose
    private String type;

    public void setPaymentInfo(PaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    @SerializedName("paymentInfo")
    @Expose
    private PaymentInfo paymentInfo;

    public void setNumberOfEmployeeLicences(String numberOfEmployeeLicences) {
        this.numberOfEmployeeLicences = numberOfEmployeeLicences;
    }

    public void setEmployeesHasExpiredLicences(String employeesHasExpiredLicences) {
        this.employeesHasExpiredLicences = employeesHasExpiredLicences;
    }

    public CurLicense getCurrentLicense() {
        return currentLicense;
    }



    public String getEmployeesHasExpiredLicences() {
        return employeesHasExpiredLicences;
    }




    public String getNumberOfEmployeeLicences() {
        return numberOfEmployeeLicences;
    }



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

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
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

    public String getClinicEmail() {
        // Writes the empty string back into the field. Once this is called, Gson serializes
        // "clinicEmail":"" instead of omitting the key, since Gson skips null fields by default.
        if (clinicEmail==null){
            clinicEmail="";
        }
        return clinicEmail;
    }

    public void setClinicEmail(String clinicEmail) {
        this.clinicEmail = clinicEmail;
    }

    public String getClinicName() {
        if (clinicName==null){
            clinicName="";
        }
        return clinicName;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    /**
     * Returns 0 when no id came from the JSON, which callers cannot tell apart from a real id of
     * 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getLic_number_colorm() {
        return lic_number_colorm;
    }

    public void setLic_number_colorm(String lic_number_colorm) {
        this.lic_number_colorm = lic_number_colorm;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public String getMacAddress() {
        if (macAddress==null){macAddress="";}
        return macAddress;
    }
}
