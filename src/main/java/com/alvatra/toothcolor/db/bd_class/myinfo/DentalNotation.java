/*
 * Describes a dental notation as a Gson-mapped JSON object: ids, a name, two nested image-info
 * objects and two lists of strings for the top and bottom rows. Accessors only read or replace
 * fields, and the lists and nested objects are handed out by reference.
 */
package com.alvatra.toothcolor.db.bd_class.myinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DentalNotation {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("defaultDentalNotationId")
    @Expose
    private String defaultDentalNotationId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imageInfo")
    @Expose
    private ImageInfo imageInfo;
    @SerializedName("analysesImageInfo")
    @Expose
    private AnalysesImageInfo analysesImageInfo;
    @SerializedName("mdi_TOP_NUM")
    @Expose
    private List<String> mdiTOPNUM = null;
    @SerializedName("mdi_BOTTOM_NUM")
    @Expose
    private List<String> mdiBOTTOMNUM = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public AnalysesImageInfo getAnalysesImageInfo() {
        return analysesImageInfo;
    }

    public void setAnalysesImageInfo(AnalysesImageInfo analysesImageInfo) {
        this.analysesImageInfo = analysesImageInfo;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this object,
     * and it must check for null first.
     */
    public List<String> getMdiTOPNUM() {
        return mdiTOPNUM;
    }

    public void setMdiTOPNUM(List<String> mdiTOPNUM) {
        this.mdiTOPNUM = mdiTOPNUM;
    }

    public List<String> getMdiBOTTOMNUM() {
        return mdiBOTTOMNUM;
    }

    public void setMdiBOTTOMNUM(List<String> mdiBOTTOMNUM) {
        this.mdiBOTTOMNUM = mdiBOTTOMNUM;
    }

    public String getDefaultDentalNotationId() {
        return defaultDentalNotationId;
    }

    public void setDefaultDentalNotationId(String defaultDentalNotationId) {
        this.defaultDentalNotationId = defaultDentalNotationId;
    }


}
