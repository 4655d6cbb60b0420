/*
 * Converts a list of `Zone` objects to JSON text and back with Gson, so that Room can store the
 * list in a single text column.
 */
package com.alvatra.toothcolor.db;

import androidx.room.TypeConverter;

import com.alvatra.toothcolor.db.bd_class.Zone;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListZNConvrt {

    @TypeConverter
    public static List<Zone> fromString(String value) {
        // A `TypeToken` is needed because `ArrayList<Zone>.class` does not exist; without it, Gson
        // would not know the element type.
        Type listType = new TypeToken<ArrayList<Zone>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(List<Zone> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
