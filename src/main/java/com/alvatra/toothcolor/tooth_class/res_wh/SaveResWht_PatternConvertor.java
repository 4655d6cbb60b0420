/*
 * Converts in both directions between a JSON array string and a List of SaveResWht_Pattern using a
 * fresh Gson instance.
 */
package com.alvatra.toothcolor.tooth_class.res_wh;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SaveResWht_PatternConvertor {
    public static List<SaveResWht_Pattern> fromString(String value) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // SaveResWht_Pattern objects instead of generic maps.
        Type listType = new TypeToken<ArrayList<SaveResWht_Pattern>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String fromArrayList(List<SaveResWht_Pattern> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }

}
