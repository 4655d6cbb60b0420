package com.alvatra.toothcolor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fixed name tables.
 */
public class Constant {

    /**
     * Tooth names by chooser index: 0-7 are FDI 18 to 11, 8-15 are 21 to 28, 16-23 are 48 to 41 and
     * 24-31 are 31 to 38.
     */
    public static final List<String> NAME_TEETH = new ArrayList<>();

    /**
     * Names of the 26 patches of the colour-master card, in the order of
     * ZonePatterntUtil.getPassMasterColor.
     */
    public static final List<String> NameColorMaster = Arrays.asList(
            "Bk", "Gin1", "D3", "C4", "A1", "W", "GR", "BK", "B1", "D4", "A3", "Gin3", "Bk",
            "Wh", "Gin4", "B3", "C1", "A4", "A2", "C2", "B2", "B4", "D2", "C3", "Gin2", "Wh");

    /**
     * Spreadsheet column letters: "A" to "Z", then "AA" to "ZZ".
     */
    public static final List<String> NameExcel = new ArrayList<>();

    static {
        List<String> side = Arrays.asList("third molar", "second molar", "first molar",
                "second premolar", "first premolar", "canine", "lateral incisor", "central incisor");
        for (int quarter = 0; quarter < 4; quarter++) {
            for (int i = 0; i < 8; i++) {
                // Quarters 0 and 2 run from the back tooth to the front, 1 and 3 the other way.
                NAME_TEETH.add(side.get(quarter % 2 == 0 ? i : 7 - i));
            }
        }
        for (int i = -1; i < 26; i++) {
            for (char c = 'A'; c <= 'Z'; c++) {
                NameExcel.add((i < 0 ? "" : String.valueOf((char) ('A' + i))) + c);
            }
        }
    }
}
