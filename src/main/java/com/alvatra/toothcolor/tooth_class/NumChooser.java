/*
 * Holds one tooth selection: an index id, a separate numeric_id and a chosen flag, and builds a
 * readable label from the index alone.
 */
package com.alvatra.toothcolor.tooth_class;

import com.alvatra.toothcolor.Constant;

public class NumChooser {
    public int id;
    public int numeric_id;
    public boolean ischose=false;

    public boolean isIschose() {
        return ischose;
    }

    public int getI() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getNumeric_id() {
        return numeric_id;
    }

    public int getId() {
        return id;
    }

    public void setIschose(boolean ischose) {
        this.ischose = ischose;
    }

    public void setNumeric_id(int numeric_id) {
        this.numeric_id = numeric_id;
    }
    /**
     * Builds " (<name>) (upper|lower left|right)" after looking up id in Constant.NAME_TEETH: ids
     * below 16 are upper, and ids 8 to 15 or 24 and up are left; for example id 10 gives upper
     * left and id 20 gives lower right.
     */
    public String getName(){
        String res_str=" ("+ Constant.NAME_TEETH.get(id)+") (";
        if (id<16){ res_str+="upper ";
        }else{ res_str+="lower ";}
        if (id>=8&&(id<=15||id>=24)){ res_str+="left";
        }else {res_str+="right";}
        res_str+=")";
        return res_str;
    }

}
