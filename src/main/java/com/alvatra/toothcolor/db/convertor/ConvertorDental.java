/*
 * Converts a list of integers to a JSON array string and back with Gson, so the list can be kept
 * as a single text value and rebuilt later.
 */
package com.alvatra.toothcolor.db.convertor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConvertorDental {
        public static List<Integer> fromString(String value) {
            // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
            // Integer elements rather than treating JSON numbers as Double.
            Type listType = new TypeToken< ArrayList<Integer> >() {}.getType();
            return new Gson().fromJson(value, listType);
        }

        public static String fromArrayList(List<Integer> list) {
            Gson gson = new Gson();
            String json = gson.toJson(list);
            return json;
        }

}
