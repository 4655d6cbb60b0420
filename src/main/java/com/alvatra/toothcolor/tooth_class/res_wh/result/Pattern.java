/*
 * Gson model for one pattern result: a shade guide id and name, a zone name, an id and a doc flag
 * read from the isDoc key.
 */
package com.alvatra.toothcolor.tooth_class.res_wh.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pattern {

    /**
     * Every field is a boxed type or String, so any absent key is kept as null rather than a
     * default value.
     */
    @SerializedName("shadeGuideId")
    @Expose
    private Integer shadeGuideId;

    @SerializedName("zoneName")
    @Expose
    private String zoneName;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("shadeGuideName")
    @Expose
    private String shadeGuideName;

    public Boolean getDoc() {
        return isDoc;
    }

    public void setDoc(Boolean doc) {
        isDoc = doc;
    }

    /**
     * Boxed Boolean, so a missing isDoc key leaves it null; getDoc then returns null, and unboxing
     * that in a condition throws NullPointerException.
     */
    @SerializedName("isDoc")
    @Expose
    private Boolean isDoc;

    public Integer getShadeGuideId() {
        return shadeGuideId;
    }

    public void setShadeGuideId(Integer shadeGuideId) {
        this.shadeGuideId = shadeGuideId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getShadeGuideName() {
        return shadeGuideName;
    }

    public void setShadeGuideName(String shadeGuideName) {
        this.shadeGuideName = shadeGuideName;
    }

}
