/*
 * Gson model for one result item: an id, a name and a zone text, plus two ZoneResult lists, zones
 * and zones_doc, and an is_doc_choice flag.
 */
package com.alvatra.toothcolor.tooth_class.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;

    public String getZoneText() {
        return zoneText;
    }

    public void setZoneText(String zoneText) {
        this.zoneText = zoneText;
    }

    @SerializedName("zoneText")
    @Expose
    private String zoneText;

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Because the class has a no-argument constructor, Gson runs these initialisers, so JSON that
     * lacks zones or zones_doc still yields empty lists; an explicit JSON null, however,
     * overwrites them with null.
     */
    @SerializedName("zones")
    @Expose
    private List<ZoneResult> zones = new ArrayList<>();

    @SerializedName("zones_doc")
    @Expose
    private List<ZoneResult> zones_doc = new ArrayList<>();

    /**
     * Package-private primitive flag, so a missing key keeps it false, and classes in the result
     * package can read it directly.
     */
    @SerializedName("is_doc_choice")
    @Expose
    boolean is_doc_choice=false;

    public Datum() {

    }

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

    public List<ZoneResult> getZones() {
        return zones;
    }

    public void setZones(List<ZoneResult> zones) {
        this.zones = zones;
    }

    public List<ZoneResult> getZones_doc() {
        return zones_doc;
    }

    public void setZones_doc(List<ZoneResult> zones_doc) {
        this.zones_doc = zones_doc;
    }

    public boolean isIs_doc_choice() {
        return is_doc_choice;
    }

    public void setIs_doc_choice(boolean is_doc_choice) {
        this.is_doc_choice = is_doc_choice;
    }
}
