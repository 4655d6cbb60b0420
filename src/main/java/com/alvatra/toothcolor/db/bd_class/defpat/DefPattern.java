package com.alvatra.toothcolor.db.bd_class.defpat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One default shade guide with the reference Lab of its zones.
 */
public class DefPattern {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("zones")
    @Expose
    private List<Zone> zones = null;

    public Integer getId() {
        return id;
    }

    public List<Zone> getZones() {
        return zones;
    }
}
