package com.alvatra.toothcolor.tooth_class.res_wh.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One whitening test: its date, the medium tooth colour (ARGB), the gum colour (may be null),
 * the photos with their zone rectangles, and the matched shade-guide zones.
 */
public class Test {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("creationDate")
    @Expose
    private String creationDate;
    @SerializedName("mediumColor")
    @Expose
    private int mediumColor;
    @SerializedName("gumColor")
    @Expose
    private Integer gumColor;
    @SerializedName("images")
    @Expose
    private List<Image> images = null;
    @SerializedName("imageZones")
    @Expose
    private List<String> imageZones = null;
    @SerializedName("patterns")
    @Expose
    private List<Pattern> patterns = null;
    /**
     * Empty, not null, for a test built on the device, whose doctor choices are not set.
     */
    @SerializedName("doctorPatterns")
    @Expose
    private List<Pattern> doctorPatterns = new ArrayList<>();

    public void setId(int id) {
        this.id = id;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public int getMediumColor() {
        return mediumColor;
    }

    public void setMediumColor(int mediumColor) {
        this.mediumColor = mediumColor;
    }

    public Integer getGumColor() {
        return gumColor;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public List<String> getImageZones() {
        return imageZones;
    }

    public List<Pattern> getPatterns() {
        return patterns;
    }

    public void setPatterns(List<Pattern> patterns) {
        this.patterns = patterns;
    }

    public List<Pattern> getDoctorPatterns() {
        return doctorPatterns;
    }
}
