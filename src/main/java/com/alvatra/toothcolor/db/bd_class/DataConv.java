/*
 * Converts a Data object to a JSON string and back, creating a new Gson for each call; both
 * directions follow Data's own field mapping.
 */
package com.alvatra.toothcolor.db.bd_class;

import com.alvatra.toothcolor.activity.login.Data;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DataConv {

    public static Data fromString(String value) {
        Type listType = new TypeToken<Data>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String fromArrayList(Data list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
