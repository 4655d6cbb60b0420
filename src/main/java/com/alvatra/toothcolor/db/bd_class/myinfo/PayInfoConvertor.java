/*
 * Converts a PaymentInfo to a JSON string and back using a new Gson per call; fromString gives
 * null for null input and throws JsonSyntaxException on malformed text.
 */
package com.alvatra.toothcolor.db.bd_class.myinfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PayInfoConvertor {

    public static PaymentInfo fromString(String value) {
        Type listType = new TypeToken<PaymentInfo>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String fromArrayList(PaymentInfo list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }

}
