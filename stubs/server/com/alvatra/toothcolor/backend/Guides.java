/*
 * Registers HTTP routes on a BackendServer whose handlers read and change a user's guides as Gson
 * objects, held in the list that s.guides(user) returns, so each change is made in place and seen
 * by later requests. Guides and zones both take their ids from the server's shared nextId counter.
 * Deleting a guide only flags it as deleted and inactive, and the lookups skip flagged guides.
 * Catalogue guides are rebuilt from a fixed table on each request. A guide that was not sent a
 * picture is drawn, when fetched, as a PNG strip of its zones' colours.
 */
package com.alvatra.toothcolor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.alvatra.toothcolor.backend.BackendServer.error;
import static com.alvatra.toothcolor.backend.BackendServer.ok;
import static com.alvatra.toothcolor.backend.BackendServer.page;
import static com.alvatra.toothcolor.backend.BackendServer.raw;
import static com.alvatra.toothcolor.backend.BackendServer.str;

/**
 * Part of the backend stand-in: each user's shade guides ({@link BackendServer#guides(User)}, in the
 * GET /shade-scale item shape), their zones and calibration, the catalogue of default guides, the
 * guides' pictures, and the colour-master serial check.
 *
 * <p>IN USE: at most two of a user's guides are active and, once one is, at least one stays so. The
 * app keeps this on its switches, but a new guide is always sent as active, so here a guide that is
 * created or copied becomes active only while fewer than two are; switching on a third or switching
 * off the last one is refused (400) and changes nothing.
 *
 * <p>PICTURES: every guide has an image URL on this server (a picture sent with it, else a strip of
 * its zones' colours), fetched with the sign-in headers.
 *
 * <p>SERIALS: GET /user/colormaster-exists/{serial} is true only for a serial that a test's own
 * Java call registered ({@link BackendServer#registerSerial}).
 */
class Guides {
    /** The default guides: name, then zones as {name, L, a, b, whitening (1/0)}. */
    private static final Object[][] CATALOGUE = {
            {"Classical 15", zones(Colors.PASSPORT, "A1", 4, "A2", 18, "A3", 10, "A4", 17, "B1", 8, "B2", 20, "B3", 15, "B4", 21,
                    "C1", 16, "C2", 19, "C3", 23, "C4", 3, "D2", 22, "D3", 2, "D4", 9)},
            {"Whitening 5", new Object[][]{{"W1", 94.0, -0.6, 2.8, 1}, {"W2", 91.5, -0.9, 5.6, 1}, {"W3", 88.7, -0.7, 8.9, 1},
                    {"B1", 81.2, 0.9, -0.4, 0}, {"A1", 82.5, 0.6, -5.6, 0}}},
            {"Basic 3", zones(Colors.PASSPORT, "A1", 4, "A2", 18, "A3", 10)},
    };

    private final BackendServer s;
    /** Pictures sent with a guide, by guide id. */
    private final Map<Integer, byte[]> images = new HashMap<>();
    private int imageVersion;

    private Guides(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        Guides g = new Guides(s);
        s.route("GET", "/user/colormaster-exists/{serial}", true, r -> ok(s.serials.contains(r.param(1))));
        s.route("GET", "/user/colormaster/{serial}", true, r -> s.serials.contains(r.param(1)) ? ok(card(r.param(1))) : error(404, "COLOR_MASTER_NOT_FOUND"));
        s.route("GET", "/shade-scale/default", true, r -> ok(page(g.catalogue())));
        s.route("POST", "/shade-scale/default", true, g::copyDefaults);
        s.route("GET", "/shade-scale/default/{id}/image", true, r -> {
            int id = r.intParam(1);
            return id < 1 || id > CATALOGUE.length ? error(404, "SHADE_SCALE_NOT_FOUND") : png(strip(g.defaultGuide(id).getAsJsonArray("zones")));
        });
        s.route("PATCH", "/shade-scale/zone-numbers", true, g::numbers);
        s.route("GET", "/shade-scale", true, r -> ok(page(s.guides(r.user))));
        s.route("POST", "/shade-scale", true, g::create);
        s.route("GET", "/shade-scale/{id}", true, r -> {
            JsonObject guide = g.find(r);
            return guide == null ? error(404, "SHADE_SCALE_NOT_FOUND") : ok(guide);
        });
        s.route("PATCH", "/shade-scale/{id}", true, g::change);
        s.route("DELETE", "/shade-scale/{id}", true, r -> {
            JsonObject guide = g.find(r);
            if (guide == null) return error(404, "SHADE_SCALE_NOT_FOUND");
            guide.addProperty("deleted", true);
            guide.addProperty("active", false);
            return ok(true);
        });
        s.route("GET", "/shade-scale/{id}/image", true, r -> {
            JsonObject guide = g.find(r);
            if (guide == null) return error(404, "SHADE_SCALE_NOT_FOUND");
            byte[] sent = g.images.get(guide.get("id").getAsInt());
            return sent != null ? raw(200, "image/*", sent) : png(strip(guide.getAsJsonArray("zones")));
        });
        s.route("PATCH", "/shade-scale/{id}/zones", true, g::calibrate);
        s.route("PATCH", "/shade-scale/{id}/color-master", true, r -> {
            JsonObject guide = g.find(r);
            if (guide == null) return error(404, "SHADE_SCALE_NOT_FOUND");
            JsonArray sent = r.array();
            if (sent.size() != 26) return error(400, "COLOR_MASTER_MUST_HAVE_26_COLORS");
            JsonArray master = new JsonArray();
            for (JsonElement e : sent) {
                JsonObject c = e.getAsJsonObject(), m = new JsonObject();
                m.add("id", c.get("idNumber"));
                m.add("idNumber", c.get("idNumber"));
                m.add("name", c.get("name"));
                for (String k : new String[]{"l", "a", "b"}) m.add(k, c.get(k));
                master.add(m);
            }
            guide.add("colorMaster", master);
            return ok(true);
        });
        s.route("POST", "/shade-scale/{id}/zone", true, r -> {
            JsonObject guide = g.find(r);
            if (guide == null) return error(404, "SHADE_SCALE_NOT_FOUND");
            JsonObject b = r.obj();
            String refused = g.refuseZone(guide, b, null);
            if (refused != null) return error(400, refused);
            JsonArray zones = guide.getAsJsonArray("zones");
            zones.add(g.zone(str(b, "name"), num(b, "l"), num(b, "a"), num(b, "b"), flag(b, "calibrate"), false, zones.size() + 1));
            return ok(true);
        });
        s.route("PUT", "/shade-scale/{id}/zone/{zid}", true, r -> {
            JsonObject guide = g.find(r), zone = guide == null ? null : zone(guide, r.intParam(2));
            if (zone == null) return error(404, "ZONE_NOT_FOUND");
            JsonObject b = r.obj();
            String refused = g.refuseZone(guide, b, zone);
            if (refused != null) return error(400, refused);
            zone.addProperty("name", str(b, "name"));
            for (String k : new String[]{"l", "a", "b"}) zone.addProperty(k, num(b, k));
            zone.addProperty("calibrate", flag(b, "calibrate"));
            if (b.has("isWhitening")) zone.addProperty("whitening", flag(b, "isWhitening"));
            return ok(true);
        });
        s.route("DELETE", "/shade-scale/{id}/zone/{zid}", true, r -> {
            JsonObject guide = g.find(r), zone = guide == null ? null : zone(guide, r.intParam(2));
            if (zone == null) return error(404, "ZONE_NOT_FOUND");
            guide.getAsJsonArray("zones").remove(zone);
            renumber(guide);
            return ok(true);
        });
    }

    // ---- the catalogue ----

    private static Object[][] zones(double[][] table, Object... nameAndRow) {
        Object[][] z = new Object[nameAndRow.length / 2][];
        for (int i = 0; i < z.length; i++) {
            double[] lab = table[(Integer) nameAndRow[2 * i + 1]];
            z[i] = new Object[]{nameAndRow[2 * i], lab[0], lab[1], lab[2], 0};
        }
        return z;
    }

    /** Default guide id (1-based place in the catalogue): {id, name, active, image{url}, zones[{name,l,a,b,whitening}]}. */
    private JsonObject defaultGuide(int id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", (String) CATALOGUE[id - 1][0]);
        o.addProperty("active", false);
        o.add("image", image(s.base + "/shade-scale/default/" + id + "/image"));
        JsonArray zones = new JsonArray();
        for (Object[] z : (Object[][]) CATALOGUE[id - 1][1]) {
            JsonObject zone = new JsonObject();
            zone.addProperty("name", (String) z[0]);
            zone.addProperty("l", (Double) z[1]);
            zone.addProperty("a", (Double) z[2]);
            zone.addProperty("b", (Double) z[3]);
            zone.addProperty("whitening", (Integer) z[4] == 1);
            zones.add(zone);
        }
        o.add("zones", zones);
        return o;
    }

    private List<JsonObject> catalogue() {
        List<JsonObject> list = new ArrayList<>();
        for (int id = 1; id <= CATALOGUE.length; id++) list.add(defaultGuide(id));
        return list;
    }

    /** POST /shade-scale/default [ids]: each default guide becomes one of the user's, uncalibrated. */
    private BackendServer.Reply copyDefaults(BackendServer.Request r) {
        JsonArray ids = r.array();
        for (JsonElement e : ids) if (e.getAsInt() < 1 || e.getAsInt() > CATALOGUE.length) return error(404, "SHADE_SCALE_NOT_FOUND");
        for (JsonElement e : ids) {
            JsonObject d = defaultGuide(e.getAsInt());
            JsonObject guide = newGuide(r.user, str(d, "name"), true, 0);
            guide.addProperty("defaultShadeGuideId", e.getAsInt());
            JsonArray zones = guide.getAsJsonArray("zones");
            for (JsonElement z : d.getAsJsonArray("zones")) {
                JsonObject dz = z.getAsJsonObject();
                zones.add(zone(str(dz, "name"), num(dz, "l"), num(dz, "a"), num(dz, "b"), false, flag(dz, "whitening"), zones.size() + 1));
            }
        }
        return ok(true);
    }

    // ---- the user's guides ----

    private JsonObject find(BackendServer.Request r) {
        int id;
        try {
            id = r.intParam(1);
        } catch (NumberFormatException e) {
            return null;
        }
        for (JsonObject g : s.guides(r.user)) if (g.get("id").getAsInt() == id && !g.get("deleted").getAsBoolean()) return g;
        return null;
    }

    private static JsonObject zone(JsonObject guide, int zoneId) {
        for (JsonElement e : guide.getAsJsonArray("zones")) if (e.getAsJsonObject().get("id").getAsInt() == zoneId) return e.getAsJsonObject();
        return null;
    }

    private int inUse(User u) {
        int n = 0;
        for (JsonObject g : s.guides(u)) if (g.get("active").getAsBoolean() && !g.get("deleted").getAsBoolean()) n++;
        return n;
    }

    private JsonObject newGuide(User u, String name, boolean active, int angle) {
        JsonObject g = new JsonObject();
        int id = s.nextId++;
        g.addProperty("id", id);
        g.add("defaultShadeGuideId", null);
        g.addProperty("name", name);
        g.addProperty("active", active && inUse(u) < 2);
        g.addProperty("deleted", false);
        g.addProperty("angle", angle);
        g.add("lastCalibrationPhotoPath", null);
        g.add("image", image(s.base + "/shade-scale/" + id + "/image"));
        g.add("colorMaster", new JsonArray());
        g.add("zones", new JsonArray());
        s.guides(u).add(g);
        return g;
    }

    private JsonObject zone(String name, double l, double a, double b, boolean calibrate, boolean whitening, int number) {
        JsonObject z = new JsonObject();
        z.addProperty("id", s.nextId++);
        z.addProperty("name", name);
        z.addProperty("l", l);
        z.addProperty("a", a);
        z.addProperty("b", b);
        z.addProperty("calibrate", calibrate);
        z.addProperty("whitening", whitening);
        z.addProperty("number", number);
        return z;
    }

    private String refuseName(User u, String name, JsonObject self) {
        if (name == null || name.isBlank()) return "SHADE_SCALE_NAME_CAN_NOT_BE_NULL";
        for (JsonObject g : s.guides(u))
            if (g != self && !g.get("deleted").getAsBoolean() && name.trim().equalsIgnoreCase(str(g, "name").trim())) return "SHADE_SCALE_ALREADY_EXIST";
        return null;
    }

    private String refuseZone(JsonObject guide, JsonObject b, JsonObject self) {
        String name = str(b, "name");
        if (name == null || name.isBlank()) return "ZONE_NAME_CAN_NOT_BE_NULL";
        for (String k : new String[]{"l", "a", "b"}) if (!b.has(k) || b.get(k).isJsonNull()) return "ZONE_COLOR_CAN_NOT_BE_NULL";
        for (JsonElement e : guide.getAsJsonArray("zones"))
            if (e != self && name.trim().equalsIgnoreCase(str(e.getAsJsonObject(), "name").trim())) return "ZONE_WITH_THAT_NAME_ALREADY_EXIST_FOR_SHADE_SCALE";
        return null;
    }

    /** POST /shade-scale multipart {name, active, angle, defaultZonesAmount, image?}: zones "1".."n", uncalibrated. */
    private BackendServer.Reply create(BackendServer.Request r) throws IOException {
        String name = r.field("name");
        String refused = refuseName(r.user, name, null);
        if (refused != null) return error(400, refused);
        int amount;
        try {
            String text = r.field("defaultZonesAmount");
            amount = text == null || text.isBlank() ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return error(400, "ZONES_AMOUNT_NOT_A_NUMBER");
        }
        if (amount < 0) return error(400, "ZONES_AMOUNT_NOT_A_NUMBER");
        byte[] picture = picture(r);
        if (r.part("image") != null && picture == null) return error(400, "IMAGE_NOT_READABLE");
        JsonObject guide = newGuide(r.user, name.trim(), !"false".equals(r.field("active")), angle(r));
        JsonArray zones = guide.getAsJsonArray("zones");
        for (int i = 1; i <= amount; i++) zones.add(zone(String.valueOf(i), 0, 0, 0, false, false, i));
        if (picture != null) setImage(guide, picture);
        return ok(true);
    }

    /** PATCH /shade-scale/{id} multipart: {name, active, angle, image?} (edit) or {active, id} (the in-use switch). */
    private BackendServer.Reply change(BackendServer.Request r) throws IOException {
        JsonObject guide = find(r);
        if (guide == null) return error(404, "SHADE_SCALE_NOT_FOUND");
        String name = r.field("name"), active = r.field("active");
        if (name != null) {
            String refused = refuseName(r.user, name, guide);
            if (refused != null) return error(400, refused);
        }
        byte[] picture = picture(r);
        if (r.part("image") != null && picture == null) return error(400, "IMAGE_NOT_READABLE");
        if (active != null) {
            boolean on = Boolean.parseBoolean(active.trim()), was = guide.get("active").getAsBoolean();
            if (on && !was && inUse(r.user) >= 2) return error(400, "MAX_TWO_SHADE_SCALES_IN_USE");
            if (!on && was && inUse(r.user) == 1) return error(400, "ONE_SHADE_SCALE_MUST_BE_IN_USE");
            guide.addProperty("active", on);
        }
        if (name != null) guide.addProperty("name", name.trim());
        if (r.field("angle") != null) guide.addProperty("angle", angle(r));
        if (picture != null) setImage(guide, picture);
        return ok(true);
    }

    private static int angle(BackendServer.Request r) {
        String a = r.field("angle");
        try {
            return a == null || a.isBlank() ? 0 : Math.floorMod(Integer.parseInt(a.trim()), 360);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The "image" part when it is a picture (PNG, JPEG, BMP, GIF), else null. */
    private static byte[] picture(BackendServer.Request r) throws IOException {
        Multipart.Part p = r.part("image");
        return p != null && ImageIO.read(new ByteArrayInputStream(p.data)) != null ? p.data : null;
    }

    private void setImage(JsonObject guide, byte[] picture) {
        int id = guide.get("id").getAsInt();
        images.put(id, picture);
        // A new address for each new picture, so that an image cache fetches it again.
        guide.add("image", image(s.base + "/shade-scale/" + id + "/image?v=" + (++imageVersion)));
    }

    /**
     * PATCH /shade-scale/{id}/zones {angle, lastCalibrationPhotoPath, zones[{name, calibrate, whitening, l, a, b}]}:
     * each zone sent is the guide's zone of that name (names are unique in a guide); all must be known.
     */
    private BackendServer.Reply calibrate(BackendServer.Request r) {
        JsonObject guide = find(r);
        if (guide == null) return refusal(404, "SHADE_SCALE_NOT_FOUND");
        JsonObject b = r.obj();
        JsonArray sent = b.has("zones") ? b.getAsJsonArray("zones") : new JsonArray();
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement e : sent) {
            JsonObject match = null;
            for (JsonElement z : guide.getAsJsonArray("zones"))
                if (String.valueOf(str(z.getAsJsonObject(), "name")).equals(str(e.getAsJsonObject(), "name"))) match = z.getAsJsonObject();
            if (match == null) return refusal(400, "ZONE_NOT_FOUND");
            own.add(match);
        }
        for (int i = 0; i < sent.size(); i++) {
            JsonObject z = sent.get(i).getAsJsonObject();
            for (String k : new String[]{"l", "a", "b"}) own.get(i).addProperty(k, num(z, k));
            own.get(i).addProperty("calibrate", flag(z, "calibrate"));
            if (z.has("whitening")) own.get(i).addProperty("whitening", flag(z, "whitening"));
        }
        guide.addProperty("angle", b.has("angle") ? Math.floorMod(b.get("angle").getAsInt(), 360) : 0);
        guide.add("lastCalibrationPhotoPath", b.get("lastCalibrationPhotoPath"));
        return ok(true);
    }

    /** PATCH /shade-scale/zone-numbers {shadeGuideId, numbers[], ids[]}: the zones' places, listed in that order. */
    private BackendServer.Reply numbers(BackendServer.Request r) {
        JsonObject b = r.obj(), guide = null;
        for (JsonObject g : s.guides(r.user))
            if (b.has("shadeGuideId") && g.get("id").getAsInt() == b.get("shadeGuideId").getAsInt() && !g.get("deleted").getAsBoolean()) guide = g;
        if (guide == null) return error(404, "SHADE_SCALE_NOT_FOUND");
        JsonArray numbers = b.getAsJsonArray("numbers"), ids = b.getAsJsonArray("ids");
        if (numbers == null || ids == null || numbers.size() != ids.size()) return error(400, "NUMBERS_DO_NOT_MATCH_IDS");
        for (int i = 0; i < ids.size(); i++) if (zone(guide, ids.get(i).getAsInt()) == null) return error(404, "ZONE_NOT_FOUND");
        for (int i = 0; i < ids.size(); i++) zone(guide, ids.get(i).getAsInt()).add("number", numbers.get(i));
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : guide.getAsJsonArray("zones")) sorted.add(e.getAsJsonObject());
        sorted.sort(Comparator.comparingInt(z -> z.get("number").getAsInt()));
        JsonArray zones = new JsonArray();
        sorted.forEach(zones::add);
        guide.add("zones", zones);
        return ok(true);
    }

    private static void renumber(JsonObject guide) {
        int n = 0;
        for (JsonElement e : guide.getAsJsonArray("zones")) e.getAsJsonObject().addProperty("number", ++n);
    }

    // ---- helpers ----

    /** The colour-master card of a serial: its 26 patches as printed, in card order. */
    private static JsonObject card(String serial) {
        JsonObject o = new JsonObject();
        o.addProperty("name", serial);
        JsonArray patches = new JsonArray();
        for (int i = 0; i < 26; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("idNumber", i);
            p.addProperty("l", Colors.PASSPORT[i][0]);
            p.addProperty("a", Colors.PASSPORT[i][1]);
            p.addProperty("b", Colors.PASSPORT[i][2]);
            patches.add(p);
        }
        o.add("colorMaster", patches);
        return o;
    }

    private static JsonObject image(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        return o;
    }

    /** A picture of a guide: one band per zone in its colour (grey when it has none). */
    private static BufferedImage strip(JsonArray zones) {
        int n = Math.max(1, zones.size());
        BufferedImage img = new BufferedImage(24 * n, 48, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < n; i++) {
            int rgb = 0x808080;
            if (zones.size() > 0) {
                JsonObject z = zones.get(i).getAsJsonObject();
                rgb = Colors.argb(new double[]{num(z, "l"), num(z, "a"), num(z, "b")}) & 0xFFFFFF;
            }
            for (int x = 24 * i; x < 24 * (i + 1); x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
        }
        return img;
    }

    private static BackendServer.Reply png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return raw(200, "image/png", out.toByteArray());
    }

    /** An envelope whose data is false, as the app reads InfoAnswer: {error, errorMessage, data: false}. */
    private static BackendServer.Reply refusal(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", true);
        o.addProperty("errorMessage", message);
        o.addProperty("data", false);
        return raw(code, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** A boolean sent as true/false or as the text "true"/"false". */
    private static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && Boolean.parseBoolean(e.getAsString());
    }
}
