/*
 * Gson-serializable record of a saved result: its id, an analysis id named id_wh_analise, a colour
 * integer, an image URL and a list of SaveResWht_Pattern entries that pair pattern names with zone
 * names.
 */
package com.alvatra.toothcolor.tooth_class.res_wh;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveResWht {
    /**
     * Fields are package-private, so other classes in res_wh can read them directly as well as
     * through the accessors.
     */
    @Expose
    @SerializedName("id")
    int  id;
    @Expose
    @SerializedName("id_wh_analise")
    int id_wh_analise;
    @Expose
    @SerializedName("color")
    int color;
     @Expose
    @SerializedName("img_url")
    String img_url;




    /**
     * No default list is assigned, so the getter returns null until it is set or the JSON supplies
     * the key.
     */
    @SerializedName("saveResWht_patterns")
    @Expose
    List<SaveResWht_Pattern> saveResWht_patterns;
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<SaveResWht_Pattern> getSaveResWht_patterns() {
        return saveResWht_patterns;
    }

    public void setSaveResWht_patterns(List<SaveResWht_Pattern> saveResWht_patterns) {
        this.saveResWht_patterns = saveResWht_patterns;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getId_wh_analise() {
        return id_wh_analise;
    }

    public void setId_wh_analise(int id_wh_analise) {
        this.id_wh_analise = id_wh_analise;
    }
}
