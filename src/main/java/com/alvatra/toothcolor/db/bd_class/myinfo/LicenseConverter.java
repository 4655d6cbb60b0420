/*
 * Turns a CurLicense into JSON text and back with a fresh Gson each call; a null string yields
 * null and malformed JSON throws JsonSyntaxException.
 */
package com.alvatra.toothcolor.db.bd_class.myinfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class LicenseConverter {

    public static CurLicense fromString(String value) {
        Type listType = new TypeToken<CurLicense>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String fromArrayList(CurLicense list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }
}
