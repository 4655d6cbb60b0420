package com.alvatra.toothcolor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static com.alvatra.toothcolor.backend.BackendServer.error;
import static com.alvatra.toothcolor.backend.BackendServer.ok;
import static com.alvatra.toothcolor.backend.BackendServer.page;
import static com.alvatra.toothcolor.backend.BackendServer.raw;
import static com.alvatra.toothcolor.backend.BackendServer.str;

/**
 * Part of the backend stand-in: a patient's saved whitening analyses. One analysis is created
 * (POST, its texts), then each step of the whitening adds one "test" (PUT …/doctor/{wid},
 * multipart: photos, zones, colours, the zone found per shade guide and the doctor's choice);
 * GET …/whitening/doctor lists them as the app's WhResult reads them. Photos are served back at
 * absolute addresses, with the sign-in, as the app fetches them.
 *
 * <p>Storage: {@link #of(BackendServer)} gives the server's whitening store; {@link #list} a
 * user's analyses of one patient.
 */
public class Whitening {
    private static final Map<BackendServer, Whitening> STORES = new WeakHashMap<>();

    /** One saved whitening analysis: {id, diagnosis, note, procedureName, tests[]}. */
    static class Analysis {
        final User user;
        final int patientId;
        final JsonObject json = new JsonObject();

        Analysis(User user, int patientId) {
            this.user = user;
            this.patientId = patientId;
        }
    }

    private final List<Analysis> analyses = new ArrayList<>();
    /** Photos of the tests, by their number in the address /whitening/image/{n}. */
    private final List<Multipart.Part> images = new ArrayList<>();
    private final List<User> imageOwners = new ArrayList<>();

    static synchronized Whitening of(BackendServer s) {
        return STORES.computeIfAbsent(s, k -> new Whitening());
    }

    /** A user's whitening analyses of one patient, oldest first. */
    List<JsonObject> list(User u, int patientId) {
        List<JsonObject> out = new ArrayList<>();
        for (Analysis a : analyses) if (a.user == u && a.patientId == patientId) out.add(a.json);
        return out;
    }

    private Analysis find(User u, int patientId, int id) {
        for (Analysis a : analyses)
            if (a.user == u && a.patientId == patientId && a.json.get("id").getAsInt() == id) return a;
        return null;
    }

    static void register(BackendServer s) {
        Whitening w = of(s);
        s.route("POST", "/patient/{pid}/analysis/whitening", true, r -> {
            JsonObject b = r.obj();
            Analysis a = new Analysis(r.user, r.intParam(1));
            a.json.addProperty("id", s.nextId++);
            a.json.addProperty("diagnosis", str(b, "diagnosis"));
            a.json.addProperty("note", str(b, "note"));
            a.json.addProperty("procedureName", str(b, "procedureName"));
            a.json.add("tests", new JsonArray());
            w.analyses.add(a);
            return ok(a.json.get("id"));
        });
        s.route("PUT", "/patient/{pid}/analysis/whitening/doctor/{wid}", true, r -> {
            Analysis a = w.find(r.user, r.intParam(1), r.intParam(2));
            if (a == null) return error(404, "WHITENING_ANALYSIS_NOT_FOUND");
            if (r.field("mediumColor") == null) return error(400, "MEDIUM_COLOR_REQUIRED");
            JsonArray tests = a.json.getAsJsonArray("tests");
            tests.add(w.test(s, r, tests.size()));
            return ok(true);
        });
        s.route("PUT", "/patient/{pid}/analysis/whitening/info/{wid}", true, r -> {
            Analysis a = w.find(r.user, r.intParam(1), r.intParam(2));
            if (a == null) return error(404, "WHITENING_ANALYSIS_NOT_FOUND");
            JsonObject b = r.obj();
            a.json.addProperty("diagnosis", str(b, "diagnosis"));
            a.json.addProperty("note", str(b, "notes"));
            a.json.addProperty("procedureName", str(b, "procedureName"));
            return ok(true);
        });
        s.route("DELETE", "/patient/{pid}/analysis/whitening/{wid}", true, r -> {
            Analysis a = w.find(r.user, r.intParam(1), r.intParam(2));
            if (a == null) return error(404, "WHITENING_ANALYSIS_NOT_FOUND");
            w.analyses.remove(a);
            return ok(true);
        });
        s.route("GET", "/patient/{pid}/analysis/whitening/doctor", true, r -> ok(w.list(r.user, r.intParam(1))));
        s.route("GET", "/whitening/image/{n}", true, r -> {
            int n = r.intParam(1);
            if (n >= w.images.size() || w.imageOwners.get(n) != r.user) return error(404, "IMAGE_NOT_FOUND");
            return raw(200, "application/octet-stream", w.images.get(n).data);
        });
        stopgaps(s);
    }

    /**
     * One test from the multipart PUT: each "[]" field is one comma-joined string, entry i of
     * zoneNames[], doctorZoneNames[], shadeGuideNames[] and shadeGuideIds[] telling of the same
     * guide; imageZones holds one "[[x|y|w|h]|…]" per photo, joined by ",".
     */
    private JsonObject test(BackendServer s, BackendServer.Request r, int index) {
        JsonObject t = new JsonObject();
        t.addProperty("id", index);
        t.addProperty("creationDate", r.field("creationDate"));
        t.addProperty("mediumColor", Integer.parseInt(r.field("mediumColor").trim()));
        String gum = r.field("gumColor");
        // The app sends 0 when no gum colour was picked.
        t.add("gumColor", gum == null || gum.trim().equals("0") ? null : BackendServer.GSON.toJsonTree(Integer.parseInt(gum.trim())));
        List<String> angles = split(r.field("angles[]"));
        JsonArray images = new JsonArray();
        Multipart.Part first = r.part("images");
        List<Multipart.Part> photos = new ArrayList<>();
        if (first != null) {
            photos.add(first);
            photos.addAll(first.more);
        }
        for (int i = 0; i < photos.size(); i++) {
            JsonObject img = new JsonObject();
            img.addProperty("url", s.base + "/whitening/image/" + this.images.size());
            img.addProperty("name", photos.get(i).fileName);
            img.addProperty("rotation", i < angles.size() ? Integer.parseInt(angles.get(i)) : 0);
            this.images.add(photos.get(i));
            imageOwners.add(r.user);
            images.add(img);
        }
        t.add("images", images);
        JsonArray zones = new JsonArray();
        split(r.field("imageZones")).forEach(zones::add);
        t.add("imageZones", zones);
        List<String> found = split(r.field("zoneNames[]")), chosen = split(r.field("doctorZoneNames[]")),
                guides = split(r.field("shadeGuideNames[]")), guideIds = split(r.field("shadeGuideIds[]"));
        t.add("patterns", patterns(found, guides, guideIds, false));
        t.add("doctorPatterns", patterns(chosen, guides, guideIds, true));
        return t;
    }

    private static JsonArray patterns(List<String> zones, List<String> guides, List<String> guideIds, boolean doctor) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < zones.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("id", i);
            p.addProperty("shadeGuideId", i < guideIds.size() ? Integer.valueOf(guideIds.get(i)) : null);
            p.addProperty("shadeGuideName", i < guides.size() ? guides.get(i) : null);
            p.addProperty("zoneName", zones.get(i));
            p.addProperty("isDoc", doctor);
            out.add(p);
        }
        return out;
    }

    /** A comma-joined field as its entries; blank or absent gives none. */
    private static List<String> split(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null && !joined.isBlank()) for (String v : joined.split(",", -1)) out.add(v.trim());
        return out;
    }

    // ---- test setup: Java calls only, no route ----

    /** The live list of an account's shade guides, in the GET /shade-scale item shape. */
    public static List<JsonObject> guides(BackendServer s, String phone) {
        return s.guides(s.user(phone));
    }

    /** The account's chosen dental notation, as /user/info gives it. */
    public static void dentalNotation(BackendServer s, String phone, JsonObject notation) {
        s.user(phone).dentalNotation = notation;
    }

    // ---- stop-gaps ----

    /**
     * Routes that other parts of the stand-in own (shade guides, the colour-master serial check,
     * patients, saved shade analyses), answered minimally so that the whitening jobs run in this
     * branch. The coordinator drops this method at merge where those files serve them.
     */
    private static void stopgaps(BackendServer s) {
        s.route("GET", "/shade-scale", true, r -> {
            JsonObject o = new JsonObject();
            JsonArray items = new JsonArray();
            s.guides(r.user).forEach(items::add);
            o.add("content", items);
            return ok(o);
        });
        s.route("GET", "/user/colormaster-exists/{serial}", true, r -> ok(s.serials.contains(r.param(1))));
        Map<User, List<JsonObject>> patients = new WeakHashMap<>();
        s.route("GET", "/patient", true, r -> ok(patients.getOrDefault(r.user, new ArrayList<>())));
        s.route("POST", "/patient", true, r -> {
            JsonObject p = r.obj();
            p.addProperty("id", s.nextId++);
            patients.computeIfAbsent(r.user, k -> new ArrayList<>()).add(p);
            return ok(p.get("id"));
        });
        s.route("GET", "/patient/{pid}/analysis/doctor", true, r -> ok(page(new ArrayList<>())));
    }
}
