/*
 * Holds one whitening analysis as Gson builds it from JSON. Each field is filled from the key
 * named in its SerializedName, and a key missing from the reply leaves that field null, because
 * every field here is an object type.
 */
package com.alvatra.toothcolor.tooth_class.res_wh.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One whitening analysis with its tests (one per visit).
 */
public class Datum {

    /**
     * Boxed Integer, so an absent id reads as null rather than 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("diagnosis")
    @Expose
    private String diagnosis;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("procedureName")
    @Expose
    private String procedureName;
    /**
     * Stays null when the reply has no tests key, so callers must check it before iterating.
     */
    @SerializedName("tests")
    @Expose
    private List<Test> tests = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public List<Test> getTests() {
        return tests;
    }

    public void setTests(List<Test> tests) {
        this.tests = tests;
    }
}
