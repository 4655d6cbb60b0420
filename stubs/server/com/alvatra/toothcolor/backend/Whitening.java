package com.alvatra.toothcolor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static com.alvatra.toothcolor.backend.BackendServer.error;
import static com.alvatra.toothcolor.backend.BackendServer.ok;
import static com.alvatra.toothcolor.backend.BackendServer.raw;
import static com.alvatra.toothcolor.backend.BackendServer.str;

/**
 * Part of the backend stand-in: a patient's saved whitening analyses. One analysis is created
 * (POST, its texts), then each step of the whitening adds one "test" (PUT …/doctor/{wid},
 * multipart: photos, zones, colours, the zone found per shade guide and the doctor's choice);
 * GET …/whitening/doctor lists them as the app's WhResult reads them. Photos are served back at
 * absolute addresses, with the sign-in, as the app fetches them.
 * The analyses are kept with their patient (Patients), which also lists them.
 */
public class Whitening {
    private static final Map<BackendServer, Whitening> STORES = new WeakHashMap<>();

    /** Photos of the tests, by their number in the address /whitening/image/{n}. */
    private final List<Multipart.Part> images = new ArrayList<>();
    private final List<User> imageOwners = new ArrayList<>();

    static synchronized Whitening of(BackendServer s) {
        return STORES.computeIfAbsent(s, k -> new Whitening());
    }

    /** The signed-in account's whitening analysis {pid}/…/{wid} ({id, diagnosis, note, procedureName, tests[]}), or null. */
    private static JsonObject find(BackendServer s, BackendServer.Request r) {
        Patients.Patient p = Patients.find(s.patients, r);
        if (p != null) for (JsonObject a : p.whitening) if (a.get("id").getAsInt() == r.intParam(2)) return a;
        return null;
    }

    static void register(BackendServer s) {
        Whitening w = of(s);
        s.route("POST", "/patient/{pid}/analysis/whitening", true, r -> {
            Patients.Patient p = Patients.find(s.patients, r);
            if (p == null) return error(404, "PATIENT_NOT_FOUND");
            JsonObject b = r.obj();
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId++);
            a.addProperty("diagnosis", str(b, "diagnosis"));
            a.addProperty("note", str(b, "note"));
            a.addProperty("procedureName", str(b, "procedureName"));
            a.add("tests", new JsonArray());
            p.whitening.add(a);
            return ok(a.get("id"));
        });
        s.route("PUT", "/patient/{pid}/analysis/whitening/doctor/{wid}", true, r -> {
            JsonObject a = find(s, r);
            if (a == null) return error(404, "WHITENING_ANALYSIS_NOT_FOUND");
            if (r.field("mediumColor") == null) return error(400, "MEDIUM_COLOR_REQUIRED");
            JsonArray tests = a.getAsJsonArray("tests");
            tests.add(w.test(s, r, tests.size()));
            return ok(true);
        });
        s.route("PUT", "/patient/{pid}/analysis/whitening/info/{wid}", true, r -> {
            JsonObject a = find(s, r);
            if (a == null) return error(404, "WHITENING_ANALYSIS_NOT_FOUND");
            JsonObject b = r.obj();
            a.addProperty("diagnosis", str(b, "diagnosis"));
            a.addProperty("note", str(b, "notes"));
            a.addProperty("procedureName", str(b, "procedureName"));
            return ok(true);
        });
        s.route("DELETE", "/patient/{pid}/analysis/whitening/{wid}", true, r -> {
            JsonObject a = find(s, r);
            if (a == null) return error(404, "WHITENING_ANALYSIS_NOT_FOUND");
            Patients.find(s.patients, r).whitening.remove(a);
            return ok(true);
        });
        s.route("GET", "/whitening/image/{n}", true, r -> {
            int n = r.intParam(1);
            if (n >= w.images.size() || w.imageOwners.get(n) != r.user) return error(404, "IMAGE_NOT_FOUND");
            return raw(200, "application/octet-stream", w.images.get(n).data);
        });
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
}
