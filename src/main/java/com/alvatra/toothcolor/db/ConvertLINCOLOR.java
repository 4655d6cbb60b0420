/*
 * Room type converters that store a list of Line_Color as a JSON array string with Gson and
 * rebuild it on read.
 */
package com.alvatra.toothcolor.db;

import androidx.room.TypeConverter;

import com.alvatra.toothcolor.db.bd_class.Line_Color;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConvertLINCOLOR {
    @TypeConverter
    public static List<Line_Color> fromString(String value) {
        // The TypeToken keeps the element type that erasure would lose, so Gson returns an
        // ArrayList of Line_Color rather than generic maps.
        Type listType = new TypeToken<ArrayList<Line_Color>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(List<Line_Color> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
