/*
 * Gson model of one licence: its id, number and next payment date, and the assigned employee's
 * name and phone. The number and the date also have setters, so callers can overwrite them after
 * parsing.
 */
package com.alvatra.toothcolor.activity.liclist.classs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One purchased licence. nextPaymentDate is [year, month, day]; employee is null while the licence
 * is unassigned.
 */
public class Content {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("licenseNumber")
    @Expose
    private String licenseNumber;
    /**
     * Null when the key is absent, so reading entries 0 to 2 needs a null and size check first.
     */
    @SerializedName("nextPaymentDate")
    @Expose
    private List<Integer> nextPaymentDate = null;
    @SerializedName("employee")
    @Expose
    private Employee employee;

    public Integer getId() {
        return id;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public List<Integer> getNextPaymentDate() {
        return nextPaymentDate;
    }

    public void setNextPaymentDate(List<Integer> nextPaymentDate) {
        this.nextPaymentDate = nextPaymentDate;
    }

    public Employee getEmployee() {
        return employee;
    }

    /**
     * Name and phone of the employee the licence is assigned to; each string is null when its key
     * is missing.
     */
    public static class Employee {

        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        @SerializedName("phone")
        @Expose
        private String phone;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
