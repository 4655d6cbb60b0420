/*
 * Serializes a DentalNotation to JSON and parses it back with a new Gson per call; its TypeToken
 * reduces to the plain DentalNotation class, as no generics are involved.
 */
package com.alvatra.toothcolor.db.bd_class.myinfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class dNotationConvrt {

    public static DentalNotation fromString(String value) {
        Type listType = new TypeToken<DentalNotation>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String fromArrayList(DentalNotation list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }
}
