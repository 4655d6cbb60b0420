/*
 * Gson fills this read-only holder from the data object of a single-guide reply, with the image,
 * colour-master patches and zones mapped to their own classes.
 */
package com.alvatra.toothcolor.tooth_class.answer_id_pattern;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One shade guide. Boxed fields and lists stay null when their key is absent; a missing angle
 * reads as 0.
 */
public class Data {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Three states: true, false, or null when the key is missing.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;
    @SerializedName("image")
    @Expose
    private Image image;
    @SerializedName("lastCalibrationPhotoPath")
    @Expose
    private String lastCalibrationPhotoPath;
    /**
     * Primitive, so callers cannot tell an absent angle from an angle of 0.
     */
    @SerializedName("angle")
    @Expose
    private int angle;
    /**
     * The explicit null initialisers change nothing for Gson, which leaves absent lists null, so
     * callers must check before iterating.
     */
    @SerializedName("colorMaster")
    @Expose
    private List<ColorMaster> colorMaster = null;
    @SerializedName("zones")
    @Expose
    private List<ZoneQry> zones = null;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getActive() {
        return active;
    }

    public Image getImage() {
        return image;
    }

    public String getLastCalibrationPhotoPath() {
        return lastCalibrationPhotoPath;
    }

    public int getAngle() {
        return angle;
    }

    public List<ColorMaster> getColorMaster() {
        return colorMaster;
    }

    public List<ZoneQry> getZones() {
        return zones;
    }
}
