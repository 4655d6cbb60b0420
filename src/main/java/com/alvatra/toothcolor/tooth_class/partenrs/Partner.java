/*
 * Mutable holder that Gson fills from a partner entry and that code can also build or change
 * through its setters before storing it.
 */
package com.alvatra.toothcolor.tooth_class.partenrs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A partner as GET /partner returns it; also a row of the partner table.
 */
public class Partner {
    /**
     * Primitive, so a partner without an id reads as 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * The string fields stay null when their keys are absent, and neither Gson nor the setters
     * trim or validate them.
     */
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
