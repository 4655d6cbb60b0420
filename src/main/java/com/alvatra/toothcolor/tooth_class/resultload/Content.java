/*
 * Holds one loaded result record, read from JSON by Gson: scalar text fields, an integer id, and
 * lists of zones, doctor zones, images, angles and image zone names. Each field is bound to the
 * JSON key named in its @SerializedName annotation. @Expose only matters when Gson is built with
 * excludeFieldsWithoutExposeAnnotation. Every list field starts as null, so a key that is absent
 * from the JSON leaves it null. The getters and setters pass list references through without
 * copying them.
 */
package com.alvatra.toothcolor.tooth_class.resultload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Kept as the raw JSON string; no date parsing or format check happens here.
     */
    @SerializedName("creatingDate")
    @Expose
    private String creatingDate;
    @SerializedName("procedureName")
    @Expose
    private String procedureName;
    @SerializedName("diagnosis")
    @Expose
    private String diagnosis;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("analyzedTeeth")
    @Expose
    private String analyzedTeeth;
    /**
     * Both this field and doctorZones hold Zone objects under separate JSON keys; this class does
     * not compare, merge or link the two lists.
     */
    @SerializedName("zones")
    @Expose
    private List<Zone> zones = null;
    @SerializedName("doctorZones")
    @Expose
    private List<Zone> doctorZones = null;

    @SerializedName("images")
    @Expose
    private List<Image> images = null;

    /**
     * Nothing here makes angles, images and imageZones match in length or order, so each list may
     * be null or a different size.
     */
    @SerializedName("angles")
    @Expose
    private List<Integer> angles = null;

    @SerializedName("imageZones")
    @Expose
    private List<String> imageZones = null;

    public List<String> getImageZones() {
        return imageZones;
    }

    public void setImageZones(List<String> imageZones) {
        this.imageZones = imageZones;
    }

    public List<Integer> getAngles() {
        return angles;
    }

    public void setAngles(List<Integer> angles) {
        this.angles = angles;
    }

    /**
     * Boxed Integer, so a missing id comes back as null, and unboxing it to int throws
     * NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCreatingDate() {
        return creatingDate;
    }

    public void setCreatingDate(String creatingDate) {
        this.creatingDate = creatingDate;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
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

    public String getAnalyzedTeeth() {
        return analyzedTeeth;
    }

    public void setAnalyzedTeeth(String analyzedTeeth) {
        this.analyzedTeeth = analyzedTeeth;
    }

    public List<Zone> getZones() {
        return zones;
    }

    public void setZones(List<Zone> zones) {
        this.zones = zones;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setDoctorZones(List<Zone> doctorZones) {
        this.doctorZones = doctorZones;
    }

    public List<Zone> getDoctorZones() {
        return doctorZones;
    }
}
