/*
 * Holds one pattern entry as plain data that Gson fills from JSON or writes back to it, with each
 * field tied to a JSON key by its annotation. The getters and setters only read or store fields
 * and never check or change values.
 */
package com.alvatra.toothcolor.activity.choose_pattern.classes2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChooserPattern {


    @SerializedName("name")
    @Expose
    String name;

    @SerializedName("id")
    @Expose
    int id;

    @SerializedName("img_drawable")
    @Expose
    String img_drawable;

    /**
     * Primitive flags such as this one default to false, and the int fields to 0, when the JSON
     * lacks their key.
     */
    @SerializedName("is_deleted")
    @Expose
    boolean is_deleted;

    @SerializedName("is_use")
    @Expose
    boolean is_use;


    /**
     * Boxed Boolean, unlike the other flags, so it stays null when the key is absent; a caller
     * that unboxes the result of getIs_wh must handle null or it will throw NullPointerException.
     */
    @SerializedName("is_wh")
    @Expose
    private Boolean is_wh;

    public Boolean getIs_wh() {
        return is_wh;
    }

    public void setIs_wh(Boolean is_wh) {
        this.is_wh = is_wh;
    }

    @SerializedName("angle")
    @Expose
    private int angle;

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIs_use(boolean is_use) {
        this.is_use = is_use;
    }

    public boolean isIs_use() {
        return is_use;
    }

    public String getImg_drawable() {
        return img_drawable;
    }

    public void setImg_drawable(String img_drawable) {
        this.img_drawable = img_drawable;
    }

    public boolean isIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }
}
