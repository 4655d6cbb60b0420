package com.alvatra.toothcolor.backend;

import com.google.gson.JsonObject;

/** Part of the backend stand-in: one account and what GET /user/info tells of it. */
public class User {
    final int id;
    String phone, password, firstName, lastName, clinicName, clinicEmail, type;
    String status = "ACTIVE";
    String language = "ENGLISH";
    String macAddress;
    /** "ACTIVE" only after a test's own call marked a licence order paid; null when never bought. */
    String licenseStatus;
    String licenseNumber;
    int[] nextPaymentDate;
    /** Licences bought besides the own one (a clinic's, for its employees). */
    int employeeLicences;
    JsonObject dentalNotation;
    JsonObject paymentInfo;

    User(int id, String phone) {
        this.id = id;
        this.phone = phone;
    }

    /** Blocks the account: the app signs it out after its next GET /user/info. */
    public void block() {
        status = "BLOCKED";
    }

    public String password() {
        return password;
    }

    JsonObject info() {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("phone", phone);
        o.addProperty("firstName", firstName);
        o.addProperty("lastName", lastName);
        o.addProperty("clinicName", clinicName);
        o.addProperty("clinicEmail", clinicEmail);
        o.addProperty("type", type);
        o.addProperty("status", status);
        o.addProperty("language", language);
        o.addProperty("macAddress", macAddress);
        o.addProperty("license", licenseNumber);
        o.addProperty("numberOfEmployeeLicences", String.valueOf(employeeLicences));
        o.addProperty("employeesHasExpiredLicences", "false");
        if (licenseStatus != null) {
            JsonObject lic = new JsonObject();
            lic.addProperty("status", licenseStatus);
            lic.addProperty("licenseNumber", licenseNumber);
            lic.add("nextPaymentDate", BackendServer.GSON.toJsonTree(nextPaymentDate));
            o.add("currentLicense", lic);
        }
        o.add("dentalNotation", dentalNotation);
        o.add("paymentInfo", paymentInfo);
        JsonObject values = new JsonObject();
        values.addProperty("colorMasterPrice", Accounts.COLOR_MASTER_PRICE);
        values.addProperty("colorMasterUnitsNumber", Accounts.COLOR_MASTER_UNITS);
        values.addProperty("licensePrice", Accounts.LICENSE_PRICE);
        values.addProperty("discountPercent", Accounts.DISCOUNT_PERCENT);
        o.add("businessValues", values);
        return o;
    }
}
