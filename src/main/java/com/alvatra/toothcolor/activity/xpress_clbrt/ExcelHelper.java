/*
 * Builds a comma-separated list of step_xml + 1 cell references that share one column prefix, with
 * rows 3, 7, 11 and so on.
 */
package com.alvatra.toothcolor.activity.xpress_clbrt;

import com.alvatra.toothcolor.Constant;

public class ExcelHelper {
    public static String GetL_Str(int action_bar_tooth, int step_xml) {
        String res_l_str = "";
        for (int i = 0; i < step_xml + 1; i++) {
            // Row is 3 + 4i, so a prefix X with step_xml 2 gives X3,X7,X11; a negative step_xml
            // returns an empty string.
            String res =   Constant.NameExcel.get(action_bar_tooth) + (3 + i * 4);
            if (i == 0) {
                res_l_str = res_l_str + res;
            } else {
                res_l_str = res_l_str + "," + res;
            }
        }
        return res_l_str;
    }
}
