/*
 * Holds one patient record in mutable fields with plain getters and setters. PatientDAO_Impl fills
 * it from a cursor row and reads it when binding statements.
 */
package com.alvatra.toothcolor.db.bd_class;

/**
 * A patient row of the patient table. The birthday is stored in the column dob.
 */
public class Patient {
    /**
     * Primary key. A value of 0 marks a new record, and the insert turns it into NULL so SQLite
     * assigns the id.
     */
    int id;
    /**
     * Any String field may be null, and a null is stored as NULL in the table.
     */
    String firstName;
    String lastName;
    String phone;
    String email;
    /**
     * Kept as free text. The patient search matches it by substring, so the stored format decides
     * what a search such as "1990" can find.
     */
    String birthday;
    String number;
    String insuranceId;
    String insuranceName;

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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }
}
