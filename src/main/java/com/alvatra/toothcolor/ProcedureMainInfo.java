/*
 * Plain mutable holder for three texts. Every field starts as an empty string, so a fresh object
 * returns "" rather than null from each getter, while the setters store whatever they receive,
 * null included.
 */
package com.alvatra.toothcolor;

/**
 * Procedure, diagnosis and notes texts of the current analysis.
 */
public class ProcedureMainInfo {
    String procedure = "";
    String diagnosis = "";
    String notes = "";

    public String getProcedure() {
        return procedure;
    }

    public void setProcedure(String procedure) {
        this.procedure = procedure;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
