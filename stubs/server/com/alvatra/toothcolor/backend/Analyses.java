package com.alvatra.toothcolor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.alvatra.toothcolor.backend.BackendServer.error;
import static com.alvatra.toothcolor.backend.BackendServer.ok;
import static com.alvatra.toothcolor.backend.BackendServer.page;
import static com.alvatra.toothcolor.backend.BackendServer.raw;
import static com.alvatra.toothcolor.backend.BackendServer.str;

/**
 * Part of the backend stand-in: a patient's saved shade analyses (POST, GET, PUT, DELETE under
 * /patient/{pid}/analysis), their photos, and the doctor's corrections of a match
 * (POST /shade-scale/adjustment_statistic).
 *
 * <p>A saved analysis is kept as GET /patient/{pid}/analysis/doctor gives it: {id, creatingDate,
 * procedureName, diagnosis, notes, analyzedTeeth, zones[{zoneName, shadeScaleName,
 * colorDifference}], doctorZones[same], images[{url}], angles[int], imageZones[str]}. The app sends
 * zone ids only; each is looked up among the user's shade guides ({@link BackendServer#guides}) for
 * its name and its guide's name.
 */
class Analyses {
    /** Photos of saved analyses: "analysisId/n" -> bytes. */
    static final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    /** Each user's POST /shade-scale/adjustment_statistic bodies, as sent. */
    static final Map<User, List<JsonObject>> adjustments = new ConcurrentHashMap<>();

    static void register(BackendServer s) {
        s.route("POST", "/patient/{pid}/analysis/doctor", true, r -> {
            Patients.Patient p = Patients.find(s.patients, r);
            if (p == null) return error(404, "PATIENT_NOT_FOUND");
            int id = s.nextId++;
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("patientId", r.intParam(1));
            a.addProperty("creatingDate", LocalDate.now().toString());
            for (String f : new String[]{"procedureName", "diagnosis", "notes", "analyzedTeeth"}) a.addProperty(f, r.field(f));
            List<JsonObject> guides = s.guides(r.user);
            a.add("zones", zones(guides, r.field("zoneIds"), r.field("colorDifferences")));
            a.add("doctorZones", zones(guides, r.field("doctorZoneIds"), r.field("doctorColorDifferences")));
            JsonArray images = new JsonArray();
            List<Multipart.Part> sent = new ArrayList<>();
            if (r.part("images") != null) {
                sent.add(r.part("images"));
                sent.addAll(r.part("images").more);
            }
            for (int n = 0; n < sent.size(); n++) {
                photos.put(id + "/" + n, sent.get(n).data);
                JsonObject img = new JsonObject();
                img.addProperty("url", s.base + "/patient/" + r.intParam(1) + "/analysis/" + id + "/image/" + n);
                images.add(img);
            }
            a.add("images", images);
            JsonArray angles = new JsonArray();
            for (String v : split(r.field("angles[]"))) angles.add(Integer.parseInt(v.trim()));
            a.add("angles", angles);
            // One string per image: the app joins the images' zone lists with "," (commas inside are "|").
            JsonArray imageZones = new JsonArray();
            for (String v : split(r.field("imageZones"))) imageZones.add(v);
            a.add("imageZones", imageZones);
            p.analyses.add(a);
            return ok(id);
        });
        s.route("GET", "/patient/{pid}/analysis/{aid}/image/{n}", true, r -> {
            byte[] data = find(s, r) == null ? null : photos.get(r.intParam(2) + "/" + r.intParam(3));
            return data == null ? error(404, "IMAGE_NOT_FOUND") : raw(200, "image/jpeg", data);
        });
        s.route("PUT", "/patient/{pid}/analysis/{aid}", true, r -> {
            JsonObject a = find(s, r);
            if (a == null) return error(404, "ANALYSIS_NOT_FOUND");
            JsonObject b = r.obj();
            for (String f : new String[]{"procedureName", "diagnosis", "notes"}) a.addProperty(f, str(b, f));
            return ok(true);
        });
        s.route("DELETE", "/patient/{pid}/analysis/{aid}", true, r -> {
            JsonObject a = find(s, r);
            if (a == null) return error(404, "ANALYSIS_NOT_FOUND");
            Patients.find(s.patients, r).analyses.remove(a);
            return ok(true);
        });
        s.route("POST", "/shade-scale/adjustment_statistic", true, r -> {
            JsonObject b = r.obj();
            boolean known = false;
            for (JsonObject g : s.guides(r.user)) known |= g.get("id").getAsInt() == b.get("shadeGuideId").getAsInt();
            if (!known) return error(404, "SHADE_SCALE_NOT_FOUND");
            list(adjustments, r.user).add(b);
            return ok(true);
        });
    }

    static List<JsonObject> list(Map<User, List<JsonObject>> map, User u) {
        return map.computeIfAbsent(u, k -> new ArrayList<>());
    }

    /** The signed-in account's analysis {aid} of patient {pid}, or null. */
    private static JsonObject find(BackendServer s, BackendServer.Request r) {
        Patients.Patient p = Patients.find(s.patients, r);
        if (p != null) for (JsonObject a : p.analyses) if (a.get("id").getAsInt() == r.intParam(2)) return a;
        return null;
    }

    private static List<String> split(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null && !joined.isBlank()) for (String v : joined.split(",")) out.add(v);
        return out;
    }

    /** [{zoneName, shadeScaleName, colorDifference}] for comma-joined zone ids and differences. */
    private static JsonArray zones(List<JsonObject> guides, String ids, String differences) {
        List<String> diff = split(differences);
        JsonArray out = new JsonArray();
        List<String> idList = split(ids);
        for (int i = 0; i < idList.size(); i++) {
            JsonObject z = new JsonObject();
            for (JsonObject g : guides)
                for (JsonElement e : g.getAsJsonArray("zones"))
                    if (String.valueOf(e.getAsJsonObject().get("id")).equals(idList.get(i).trim())) {
                        z.addProperty("zoneName", str(e.getAsJsonObject(), "name"));
                        z.addProperty("shadeScaleName", str(g, "name"));
                    }
            if (i < diff.size()) z.addProperty("colorDifference", Double.parseDouble(diff.get(i).trim()));
            out.add(z);
        }
        return out;
    }
}
