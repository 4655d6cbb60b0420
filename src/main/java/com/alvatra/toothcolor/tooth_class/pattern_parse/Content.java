/*
 * Gson model for one content record: id, default shade guide id, name, active and deleted flags, a
 * zone list, the last calibration photo path, an angle, a colour-master list and an image. Gson
 * binds each field by its @SerializedName key, so fields declared between accessors are read and
 * written the same as the rest. Apart from the zone and colour-master element types and Image,
 * every field is a boxed type, a String or the primitive angle.
 */
package com.alvatra.toothcolor.tooth_class.pattern_parse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content {

    @SerializedName("id")
    @Expose
    private Integer id;

    public Integer getDefaultShadeGuideId() {
        return defaultShadeGuideId;
    }

    public void setDefaultShadeGuideId(Integer defaultShadeGuideId) {
        this.defaultShadeGuideId = defaultShadeGuideId;
    }

    @SerializedName("defaultShadeGuideId")
    @Expose
    private Integer defaultShadeGuideId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("active")
    @Expose
    private Boolean active;
    /**
     * zones and colorMaster default to null, not empty lists, so code reading them must check for
     * null when the response omits the key.
     */
    @SerializedName("zones")
    @Expose
    private List<ZoneQry> zones = null;

    @SerializedName("lastCalibrationPhotoPath")
    @Expose
    private String lastCalibrationPhotoPath;

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getAngle() {
        return angle;
    }

    /**
     * angle is a primitive int, so an absent key yields 0, which cannot be told apart from a real
     * zero angle.
     */
    @SerializedName("angle")
    @Expose
    private int angle;
    public String getLastCalibrationPhotoPath() {
        return lastCalibrationPhotoPath;
    }

    public void setLastCalibrationPhotoPath(String lastCalibrationPhotoPath) {
        this.lastCalibrationPhotoPath = lastCalibrationPhotoPath;
    }
    @SerializedName("colorMaster")
    @Expose
    private List<ColorMaster> colorMaster = null;
    @SerializedName("image")
    @Expose
    private Image image;
    /**
     * deleted and active are boxed Booleans and stay null when missing; unboxing them directly in
     * a condition would throw NullPointerException.
     */
    @SerializedName("deleted")
    @Expose
    private Boolean deleted;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public List<ZoneQry> getZones() {
        return zones;
    }

    public void setZones(List<ZoneQry> zones) {
        this.zones = zones;
    }

    public List<ColorMaster> getColorMaster() {
        return colorMaster;
    }

    public void setColorMaster(List<ColorMaster> colorMaster) {
        this.colorMaster = colorMaster;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

}
