/*
 * Gson model of a single shade guide: its id, name, active flag, image URL wrapper and zone list,
 * each filled from the matching JSON key. Object fields stay null when their key is absent, while
 * the primitive id reads 0.
 */
package com.alvatra.toothcolor.activity.choose_pattern.classes2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One default shade guide offered for copying to the user.
 */
public class Content {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("active")
    @Expose
    private boolean active;
    @SerializedName("image")
    @Expose
    private Image image;
    @SerializedName("zones")
    @Expose
    private List<Zone> zones = null;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the primitive flag, so a reply without "active" reads as false.
     */
    public boolean getActive() {
        return active;
    }

    public Image getImage() {
        return image;
    }

    public List<Zone> getZones() {
        return zones;
    }

    public static class Image {

        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
