/*
 * Room type converters that store a float array as a JSON array string with Gson and parse it
 * back, so {1.5f, 2f} is stored as [1.5,2.0].
 */
package com.alvatra.toothcolor.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ConvIntArray {
    @TypeConverter
    public static float[] fromString(String value) {
        Type listType = new TypeToken<float[]>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(float[] list) {
        Gson gson = new Gson();
        return gson.toJson(list);

    }
}
