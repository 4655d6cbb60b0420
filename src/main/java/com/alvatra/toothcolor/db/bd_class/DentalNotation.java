/*
 * Holds one dental notation as a Gson-mapped object: an id, a photo source, a name, default and
 * is_top flags, two integer lists under the keys mdi_top_num and mdi_bottom_num, and an optional
 * default notation id. Plain getters and setters read and replace the fields, and none of them
 * checks or copies its value.
 */
package com.alvatra.toothcolor.db.bd_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DentalNotation {
    @Expose
    @SerializedName("id")
    int id;
    @Expose
    @SerializedName("foto_src")
    String foto_src;
    @Expose
    @SerializedName("name")
    String name;
    /**
     * Stored in JSON under the key "default"; the Java field is named defaults because default is
     * a reserved word and can't be a field name.
     */
    @Expose
    @SerializedName("default")
    boolean defaults;
    @Expose
    @SerializedName("is_top")
    boolean is_top;
    /**
     * Both lists start empty rather than null, but the setters accept any list, null included. The
     * getters return that same list object, so changes made through a getter alter this notation.
     */
    @Expose
    @SerializedName("mdi_top_num")
    public List<Integer> MDI_TOP_NUM = new ArrayList<>();
    @Expose
    @SerializedName("mdi_bottom_num")
    public List<Integer> MDI_BOTTOM_NUM = new ArrayList<>();
    /**
     * This is an Integer rather than an int, so it stays null when the JSON gives no value for it.
     */
    @Expose
    @SerializedName("defaultDentalNotationId")
    Integer defaultDentalNotationId;
    public List<Integer> getMdiBottomNum() {
        return MDI_BOTTOM_NUM;
    }

    public List<Integer> getMdiTopNum() {
        return MDI_TOP_NUM;
    }

    public void setMdiBottomNum(List<Integer> mdiBottomNum) {
        MDI_BOTTOM_NUM = mdiBottomNum;
    }

    public void setMdiTopNum(List<Integer> mdiTopNum) {
        MDI_TOP_NUM = mdiTopNum;
    }

    public boolean isIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }

    public String getFoto_src() {
        return foto_src;
    }

    public String getName() {
        return name;
    }

    public void setFoto_src(String foto_src) {
        this.foto_src = foto_src;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDefaults() {
        return defaults;
    }

    public void setDefaults(boolean defaults) {
        this.defaults = defaults;
    }

    public void setDefaultDentalNotationId(Integer defaultDentalNotationId) {
        this.defaultDentalNotationId = defaultDentalNotationId;
    }
    public Integer getDefaultDentalNotationId() {
        return defaultDentalNotationId;
    }
}
