/*
 * Describes one pattern as a Gson-mapped object: an id and name, an img_clbrt string with an
 * angle, a list of Zone objects, an is_use flag, a list of Line_Color entries, a default shade
 * guide id, a test image string, a float matrix and an image URL. Most accessors pass fields
 * through unchanged. Three do more: getLineColors derives ARGB colors from the Line_Color Lab
 * values, getZones sorts the zone list in place, and getImgTest replaces a null value with an
 * empty string.
 */
package com.alvatra.toothcolor.db.bd_class;

import androidx.core.graphics.ColorUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Pattern {
    @Expose
    @SerializedName("id")
    int id;
    @Expose
    @SerializedName("Name")
    String Name;

    @Expose
    @SerializedName("img_clbrt")
    String img_clbrt;
    @Expose
    @SerializedName("img_clbrt_angle")
    int img_clbrt_angle = 0;

    @Expose
    @SerializedName("zones")
    List<Zone> zones = new ArrayList<>();
    /**
     * Defaults to true, and because Gson builds the object with the implicit no-argument
     * constructor, JSON without an is_use key leaves it true.
     */
    @Expose
    @SerializedName("is_use")
    boolean is_use = true;
    @Expose
    @SerializedName("lincolors")
    List<Line_Color> lincolors = new ArrayList<>();
    @Expose
    @SerializedName("defaultShadeGuideId")
    int defaultShadeGuideId;
    @Expose
    @SerializedName("ImgTest")
    String ImgTest;

    @Expose
    @SerializedName("matrix")
    float [] matrix;
    @Expose
    @SerializedName("url_img")
    String url_img;
    public void setDefaultShadeGuideId(int defaultShadeGuideId) {
        this.defaultShadeGuideId = defaultShadeGuideId;
    }

    public int getDefaultShadeGuideId() {
        return defaultShadeGuideId;
    }

    public int getImg_clbrt_angle() {
        return img_clbrt_angle;
    }

    public void setImg_clbrt_angle(int img_clbrt_angle) {
        this.img_clbrt_angle = img_clbrt_angle;
    }

    public float[] getMatrix() {
        return matrix;
    }

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }


    public String getUrl_img() {
        return url_img;
    }

    public void setUrl_img(String url_img) {
        this.url_img = url_img;
    }

    public List<Line_Color> getLincolors() {
        return lincolors;
    }

    /**
     * Builds a new list holding one ARGB int per Line_Color, in list order, by passing that
     * entry's L, A and B to ColorUtils.LABToColor. An empty lincolors gives an empty list, and a
     * null one throws.
     */
    public List<Integer> getLineColors() {
        List<Integer> rets = new ArrayList<>();
        for (int i = 0; i < lincolors.size(); i++) {
            rets.add(ColorUtils.LABToColor(lincolors.get(i).getL(), lincolors.get(i).getA(), lincolors.get(i).getB()));
        }
        return rets;
    }

    public void setLincolors(List<Line_Color> lincolors) {
        this.lincolors = lincolors;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setZones(List<Zone> zones) {
        this.zones = zones;
    }

    public List<Zone> getZones() {
        // Sorts the stored list itself by ascending getNumber() on each call, so later reads
        // through the field also see the sorted order; for example, zones numbered 3, 1, 2 come
        // back as 1, 2, 3. Null and single-element lists are returned as they are.
        if (zones != null && zones.size() > 1)
            Collections.sort(zones, (zone, t1) -> Integer.valueOf(zone.getNumber()).compareTo(t1.getNumber()));
        return zones;
    }

    public String getImgTest() {
        // A null ImgTest is replaced by an empty string and stored, so this getter never returns
        // null.
        if (ImgTest == null) ImgTest = "";
        return ImgTest;
    }

    public void setImgTest(String imgTest) {
        ImgTest = imgTest;
    }

    public boolean isIs_use() {
        return is_use;
    }

    public void setIs_use(boolean is_use) {
        this.is_use = is_use;
    }

    public String getImg_clbrt() {
        return img_clbrt;
    }

    public void setImg_clbrt(String img_clbrt) {
        this.img_clbrt = img_clbrt;
    }
}
