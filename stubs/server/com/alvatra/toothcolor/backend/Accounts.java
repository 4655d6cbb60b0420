package com.alvatra.toothcolor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import static com.alvatra.toothcolor.backend.BackendServer.error;
import static com.alvatra.toothcolor.backend.BackendServer.ok;
import static com.alvatra.toothcolor.backend.BackendServer.str;

/** Part of the backend stand-in: sign-up, sign-in, tokens and the account's own data. */
class Accounts {
    /** Business values in cents, as the app reads them from /user/info. */
    static final int COLOR_MASTER_PRICE = 4900, COLOR_MASTER_UNITS = 2, LICENSE_PRICE = 9900, DISCOUNT_PERCENT = 10;

    static void register(BackendServer s) {
        s.route("POST", "/register", false, r -> {
            JsonObject b = r.obj();
            String phone = str(b, "phone");
            if (phone == null || s.users.containsKey(phone)) return error(400, "PHONE_ALREADY_EXISTS");
            User u = new User(s.nextId++, phone);
            u.password = str(b, "password");
            u.firstName = name(b, "firstName");
            u.lastName = name(b, "lastName");
            u.clinicName = str(b, "clinicName");
            u.clinicEmail = str(b, "clinicEmail");
            u.type = str(b, "role");
            s.users.put(phone, u);
            return ok(true);
        });
        s.route("PUT", "/refresh-password", false, r -> {
            JsonObject b = r.obj();
            User u = s.users.get(String.valueOf(str(b, "phone")));
            if (u == null) return error(404, "USER_NOT_FOUND_BY_PHONE");
            u.password = str(b, "password");
            return ok(true);
        });
        s.route("POST", "/user/check-by-phone", false, r -> ok(s.users.containsKey(String.valueOf(r.field("phone")))));
        s.route("POST", "/auth", false, r -> {
            JsonObject b = r.obj();
            User u = s.users.get(String.valueOf(str(b, "phone")));
            if (u == null) return error(404, "USER_NOT_FOUND_BY_PHONE");
            if (!u.password.equals(str(b, "password"))) return error(401, "PASSWORD_INVALID");
            if (b.has("macAddress")) u.macAddress = str(b, "macAddress");
            return ok(tokens(s, u));
        });
        s.route("POST", "/refreshtoken", false, r -> {
            User u = s.refreshTokens.remove(String.valueOf(str(r.obj(), "refreshtoken")));
            return u == null ? error(401, "REFRESH_TOKEN_INVALID") : ok(tokens(s, u));
        });
        s.route("PUT", "/change-password", true, r -> {
            JsonObject b = r.obj();
            if (!r.user.password.equals(str(b, "oldPassword"))) return error(400, "PASSWORD_INVALID");
            r.user.password = str(b, "newPassword");
            return ok(tokens(s, r.user));
        });
        s.route("GET", "/app-info/36", false, r -> ok(terms()));
        s.route("GET", "/user/info", true, r -> ok(r.user.info()));
        s.route("PUT", "/user/info", true, r -> {
            JsonObject b = r.obj();
            r.user.firstName = str(b, "firstName");
            r.user.lastName = str(b, "lastName");
            // The account's e-mail is the one /user/info reports as clinicEmail.
            r.user.clinicEmail = str(b, "email");
            return ok(r.user.info());
        });
        s.route("PUT", "/user/clinic", true, r -> {
            JsonObject b = r.obj();
            r.user.clinicName = str(b, "clinicName");
            r.user.clinicEmail = str(b, "clinicEmail");
            return ok(r.user.info());
        });
        s.route("PUT", "/user/language", true, r -> {
            r.user.language = r.field("language");
            return ok(true);
        });
        s.route("PUT", "/user/phone", true, r -> {
            String phone = str(r.obj(), "phone");
            if (s.users.containsKey(phone)) return error(400, "PHONE_ALREADY_EXISTS");
            s.users.remove(r.user.phone);
            r.user.phone = phone;
            s.users.put(phone, r.user);
            return ok(true);
        });
    }

    /** A name that arrives empty is kept as none: the app reads an account without a first name as null. */
    private static String name(JsonObject b, String key) {
        String v = str(b, key);
        return v == null || v.isEmpty() ? null : v;
    }

    /** GET /app-info/36: the terms of use and privacy policy that the sign-up shows. */
    private static JsonArray terms() {
        JsonObject page = new JsonObject();
        page.addProperty("title", "Terms of use and privacy policy");
        page.addProperty("text", "<h3>Terms of use and privacy policy</h3>\n<p>The account keeps your name, phone, e-mail and clinic "
                + "so that you can sign in and buy licences.</p>\n<p>Patients' data and analyses stay in your account.</p>");
        page.add("image", null);
        JsonArray a = new JsonArray();
        a.add(page);
        return a;
    }

    /** A new token pair; earlier ones stay valid (a sign-in on another device does not end this one). */
    private static JsonObject tokens(BackendServer s, User u) {
        JsonObject t = new JsonObject();
        t.addProperty("accessToken", s.newToken(s.accessTokens, u));
        t.addProperty("refreshToken", s.newToken(s.refreshTokens, u));
        return t;
    }
}
