/*
 * Gson reads one entry of the dental-notation list into this read-only holder, including its image
 * details and the upper and lower rows of tooth numbers.
 */
package com.alvatra.toothcolor.tooth_class.dental_notation;

import com.alvatra.toothcolor.db.bd_class.myinfo.ImageInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One dental notation. The id arrives as a string; defaultDentalNotationId is null for the
 * user's own notations. The tooth number lists hold 16 strings each.
 */
public class Datum {

    /**
     * Kept as a string, so comparing it with integer ids such as defaultDentalNotationId needs a
     * conversion first.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Named _default because default is a Java keyword; the annotation maps it to the JSON key,
     * and it is null when absent.
     */
    @SerializedName("default")
    @Expose
    private Boolean _default;
    @SerializedName("defaultDentalNotationId")
    @Expose
    private Integer defaultDentalNotationId;
    @SerializedName("imageInfo")
    @Expose
    private ImageInfo imageInfo;
    /**
     * The field names differ from the JSON keys, so the annotations alone carry the mapping, and
     * renaming a field is harmless while editing an annotation is not.
     */
    @SerializedName("mdi_TOP_NUM")
    @Expose
    private List<String> mdiTOPNUM = null;
    @SerializedName("mdi_BOTTOM_NUM")
    @Expose
    private List<String> mdiBOTTOMNUM = null;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getDefault() {
        return _default;
    }

    public Integer getDefaultDentalNotationId() {
        return defaultDentalNotationId;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public List<String> getMdiTOPNUM() {
        return mdiTOPNUM;
    }

    public List<String> getMdiBOTTOMNUM() {
        return mdiBOTTOMNUM;
    }
}
