/*
 * Plain pair of a pattern name and a zone name, turned into and out of JSON lists by
 * SaveResWht_PatternConvertor through Gson's field reflection.
 */
package com.alvatra.toothcolor.tooth_class.res_wh;

public class SaveResWht_Pattern {
    String pat_name,zone_name;



    public String getPat_name() {
        return pat_name;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setPat_name(String pat_name) {
        this.pat_name = pat_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }
}
