/*
 * Orders and labels zone lists, finds a calibration zone view by name, compares measured colours
 * with a reference table channel by channel, and supplies that table. The Lab methods pair their
 * two lists by position: entry i of the ARGB colour list is converted to Lab and compared with
 * entry i of the Line_Color list, such as the one getPassMasterColor builds from its embedded
 * JSON. The sort methods reorder the caller's list in place, and the list they return is the same
 * object that was passed in.
 */
package com.alvatra.toothcolor.util;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.alvatra.toothcolor.db.bd_class.Line_Color;
import com.alvatra.toothcolor.db.bd_class.defpat.Zone;
import com.alvatra.toothcolor.utils_math.CIEDE2000;
import com.alvatra.toothcolor.view.CalbrtZnView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ZonePatterntUtil {
    /**
     * Orders zones from highest to lowest L by sorting ascending and then reversing.
     * Collections.sort is stable and the reverse flips every element, so zones with equal L end up
     * in the opposite of their input order. The list must be modifiable.
     */
    public static List<Zone> SortL(List<Zone> zoneList) {
        Collections.sort(zoneList, Comparator.comparing(Zone::getL));
        Collections.reverse(zoneList);
        return zoneList;
    }
    /**
     * Stores in each zone its CIEDE2000 difference from Lab (100, 0, 0), then orders the zones by
     * descending L exactly as SortL does; the stored delta takes no part in the ordering.
     */
    public static List<com.alvatra.toothcolor.db.bd_class.Zone> SortLClbrt(List<com.alvatra.toothcolor.db.bd_class.Zone> zoneList) {
        //CEEDE00
        for (int i = 0; i < zoneList.size(); i++) {
            // The fixed reference goes in the first three arguments and the zone's own L, a, b in
            // the last three; the loop covers every index, so each zone gets a delta before the
            // sort.
            double delta=CIEDE2000.calculateDeltaE(100.0, 0.0, 0.0, zoneList.get(i).getL(), zoneList.get(i).getA(), zoneList.get(i).getB());
            zoneList.get(i).setDelta(delta);
        }
        Collections.sort(zoneList, Comparator.comparing(com.alvatra.toothcolor.db.bd_class.Zone::getL));
        Collections.reverse(zoneList);
        return zoneList;
    }

    /**
     * Linear search that returns the first view whose name equals the given one, or null when none
     * matches or the list is empty. A null name matches nothing because equals(null) is false, but
     * each view's getName() must not be null.
     */
    public static CalbrtZnView getViewFromName(List<CalbrtZnView> zoneViewList, String name) {
        for (CalbrtZnView calbrtZnView : zoneViewList) {
            if (calbrtZnView.getName().equals(name)) {
                return calbrtZnView;
            }

        }
        return null;
    }
    /**
     * Joins the zone names with each one followed by " | ", so the result keeps a trailing
     * separator: names A1 and B2 give "A1 | B2 | ", and an empty list gives an empty string.
     */
    public static String strL(List<Zone> zoneList) {
        String str ="";
        for (int i = 0; i < zoneList.size(); i++) {
            str+=zoneList.get(i).getName() + " | ";
        }
        return str;
    }
    /**
     * For each index of clrt, converts that ARGB colour to Lab with ColorUtils.RGBToLAB, which
     * drops alpha because only red, green and blue are passed. It keeps, per channel, the largest
     * value the CIEDE2000 L, A and B helpers return against passP entry i. passP needs at least as
     * many entries as clrt, or get throws IndexOutOfBoundsException.
     */
    public static double []  deltaMax(List<Line_Color> passP,List<Integer> clrt){

        // Each slot starts at Integer.MIN_VALUE so that an ordinary first result replaces it; an
        // empty clrt returns these starting values unchanged.
        double[] LABnew=new double[]{Integer.MIN_VALUE,Integer.MIN_VALUE,Integer.MIN_VALUE};
        for (int i = 0; i <clrt.size() ; i++) {
            double[] LAB = new double[3];
            ColorUtils.RGBToLAB(Color.red(clrt.get(i)), Color.green(clrt.get(i)), Color.blue(clrt.get(i)),LAB);
            double deltL = CIEDE2000.calculateDeltaE_L(LAB[0],passP.get(i).getL());
            if(LABnew[0] < deltL){
                LABnew[0] = deltL;
            }
            double deltA = CIEDE2000.calculateDeltaE_A(LAB[1],passP.get(i).getA());
            if(LABnew[1] < deltA){

                LABnew[1] = deltA;
            }
            double deltB = CIEDE2000.calculateDeltaE_B(LAB[2],passP.get(i).getB());
            if(LABnew[2] < deltB){

                LABnew[2] = deltB;
            }
        }

        return LABnew;
    }
    /**
     * Works like deltaMax but keeps the per-channel minimum, and only for indices 2, 4, 5, 6, 9,
     * 13 and 22 of clrt; every other position is skipped. passP must cover the highest of those
     * indices that clrt reaches.
     */
    public static double [] deltaMin(List<Line_Color> passP,List<Integer> clrt){

        // Slots start at Integer.MAX_VALUE; when clrt has fewer than three entries no listed index
        // is reached, and these values are returned unchanged.
        double[] LABnew=new double[]{Integer.MAX_VALUE,Integer.MAX_VALUE,Integer.MAX_VALUE};
        for (int i = 0; i <clrt.size() ; i++) {
            // The index set picks positions in the paired lists. With the table from
            // getPassMasterColor, index i is the entry whose id is i + 1, so index 2 is id 3.
            if(i==2||i==4||i==5||i==6||i==9||i==13||i==22) {
                double[] LAB = new double[3];
                ColorUtils.RGBToLAB(Color.red(clrt.get(i)), Color.green(clrt.get(i)), Color.blue(clrt.get(i)), LAB);
                double deltL = CIEDE2000.calculateDeltaE_L(LAB[0], passP.get(i).getL());
                if (LABnew[0] > deltL) {
                    LABnew[0] = deltL;
                }
                double deltA = CIEDE2000.calculateDeltaE_A(LAB[1], passP.get(i).getA());
                if (LABnew[1] > deltA) {

                    LABnew[1] = deltA;
                }
                double deltB = CIEDE2000.calculateDeltaE_B(LAB[2], passP.get(i).getB());
                if (LABnew[2] > deltB) {

                    LABnew[2] = deltB;
                }
            }
        }

        return LABnew;
    }
    /**
     * Same joining as strL, for the Zone type from db.bd_class.
     */
    public static String strLClbrt(List<com.alvatra.toothcolor.db.bd_class.Zone> zoneList) {
        String str ="";
        for (int i = 0; i < zoneList.size(); i++) {
            str+=zoneList.get(i).getName() + " | ";
        }
        return str;
    }
    /**
     * Builds the reference list by parsing the embedded JSON array of 26 objects with Gson. Each
     * call parses again and returns a new ArrayList, so the caller may modify it. Array order is
     * kept, so a list position equals id minus one. Names repeat (Bk and Wh each appear twice), so
     * look entries up by position, not by Name.
     */
    public static List<Line_Color> getPassMasterColor(){

            String json = "[\n" +
                    "  {\n" +
                    "    \"id\": 1,\n" +
                    "    \"Name\": \"Bk\",\n" +
                    "    \"L\": 64.9,\n" +
                    "    \"A\": 2.3,\n" +
                    "    \"B\": -10.0\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 2,\n" +
                    "    \"Name\": \"Gin1\",\n" +
                    "    \"L\": 79.6,\n" +
                    "    \"A\": 22.2,\n" +
                    "    \"B\": -2.2\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 3,\n" +
                    "    \"Name\": \"D3\",\n" +
                    "    \"L\": 80.1,\n" +
                    "    \"A\": -2.1,\n" +
                    "    \"B\": 6.6\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 4,\n" +
                    "    \"Name\": \"C4\",\n" +
                    "    \"L\": 67.6,\n" +
                    "    \"A\": -1.1,\n" +
                    "    \"B\": 10.6\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 5,\n" +
                    "    \"Name\": \"A1\",\n" +
                    "    \"L\": 82.5,\n" +
                    "    \"A\": 0.6,\n" +
                    "    \"B\": -5.6\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 6,\n" +
                    "    \"Name\": \"W\",\n" +
                    "    \"L\": 87.8,\n" +
                    "    \"A\": 3.9,\n" +
                    "    \"B\": -13.5\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 7,\n" +
                    "    \"Name\": \"GR\",\n" +
                    "    \"L\": 78.7,\n" +
                    "    \"A\": 3.0,\n" +
                    "    \"B\": -10.8\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 8,\n" +
                    "    \"Name\": \"BK\",\n" +
                    "    \"L\": 65.2,\n" +
                    "    \"A\": 3.0,\n" +
                    "    \"B\": -10.8\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 9,\n" +
                    "    \"Name\": \"B1\",\n" +
                    "    \"L\": 81.2,\n" +
                    "    \"A\": 0.9,\n" +
                    "    \"B\": -0.4\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 10,\n" +
                    "    \"Name\": \"D4\",\n" +
                    "    \"L\": 73.2,\n" +
                    "    \"A\": -3.3,\n" +
                    "    \"B\": 10.5\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 11,\n" +
                    "    \"Name\": \"A3\",\n" +
                    "    \"L\": 74.9,\n" +
                    "    \"A\": 1.9,\n" +
                    "    \"B\": 4.8\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 12,\n" +
                    "    \"Name\": \"Gin3\",\n" +
                    "    \"L\": 63.4,\n" +
                    "    \"A\": 35.3,\n" +
                    "    \"B\": 7.7\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 13,\n" +
                    "    \"Name\": \"Bk\",\n" +
                    "    \"L\": 65.1,\n" +
                    "    \"A\": 26.0,\n" +
                    "    \"B\": -9.8\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 14,\n" +
                    "    \"Name\": \"Wh\",\n" +
                    "    \"L\": 88.1,\n" +
                    "    \"A\": 3.9,\n" +
                    "    \"B\": -13.1\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 15,\n" +
                    "    \"Name\": \"Gin4\",\n" +
                    "    \"L\": 66.2,\n" +
                    "    \"A\": 31.3,\n" +
                    "    \"B\": 3.5\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 16,\n" +
                    "    \"Name\": \"B3\",\n" +
                    "    \"L\": 73.8,\n" +
                    "    \"A\": -1.2,\n" +
                    "    \"B\": 10.4\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 17,\n" +
                    "    \"Name\": \"C1\",\n" +
                    "    \"L\": 78.3,\n" +
                    "    \"A\": -1.0,\n" +
                    "    \"B\": 0.1\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 18,\n" +
                    "    \"Name\": \"A4\",\n" +
                    "    \"L\": 69.2,\n" +
                    "    \"A\": 2.9,\n" +
                    "    \"B\": 15.5\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 19,\n" +
                    "    \"Name\": \"A2\",\n" +
                    "    \"L\": 78.8,\n" +
                    "    \"A\": -0.4,\n" +
                    "    \"B\": 1.5\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 20,\n" +
                    "    \"Name\": \"C2\",\n" +
                    "    \"L\": 74.9,\n" +
                    "    \"A\": -1.1,\n" +
                    "    \"B\": 2.1\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 21,\n" +
                    "    \"Name\": \"B2\",\n" +
                    "    \"L\": 77.7,\n" +
                    "    \"A\": -2.1,\n" +
                    "    \"B\": 6.5\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 22,\n" +
                    "    \"Name\": \"B4\",\n" +
                    "    \"L\": 68.8,\n" +
                    "    \"A\": 0.1,\n" +
                    "    \"B\": 14.4\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 23,\n" +
                    "    \"Name\": \"D2\",\n" +
                    "    \"L\": 77.4,\n" +
                    "    \"A\": 4.6,\n" +
                    "    \"B\": 2.2\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 24,\n" +
                    "    \"Name\": \"C3\",\n" +
                    "    \"L\": 71.6,\n" +
                    "    \"A\": 0.2,\n" +
                    "    \"B\": 7.0\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 25,\n" +
                    "    \"Name\": \"Gin2\",\n" +
                    "    \"L\": 66.6,\n" +
                    "    \"A\": 35.3,\n" +
                    "    \"B\": 11.2\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"id\": 26,\n" +
                    "    \"Name\": \"Wh\",\n" +
                    "    \"L\": 87.6,\n" +
                    "    \"A\": 4.1,\n" +
                    "    \"B\": -13.3\n" +
                    "  }\n" +
                    "]";

        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the generic type ArrayList<Line_Color>, which
        // a class literal cannot express because of erasure. Gson fills each Line_Color field
        // whose name matches a JSON key and ignores keys that have no matching field.
        Type listType = new TypeToken<ArrayList<Line_Color>>() {}.getType();
        List<Line_Color> List_Color = gson.fromJson(json, listType);
        return List_Color;
    }

}
