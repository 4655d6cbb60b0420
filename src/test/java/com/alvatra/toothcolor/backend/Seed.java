package com.alvatra.toothcolor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Test-side state of the stand-in that other jobs' screens would leave (a chosen dental notation,
 * shade guides), put in place through its Java side; and what the stand-in kept, for checks.
 */
public class Seed {
    /** The user's dental notation, as choosing one on the notation screen leaves it in /user/info. */
    public static void notation(BackendServer s, String phone, String name) {
        JsonObject n = new JsonObject();
        n.addProperty("id", "1");
        n.addProperty("name", name);
        JsonObject img = new JsonObject();
        img.addProperty("url", s.base + "/notation.png");
        n.add("imageInfo", img);
        n.add("analysesImageInfo", img);
        JsonArray top = new JsonArray(), bottom = new JsonArray();
        for (int i = 0; i < 8; i++) {
            top.add(String.valueOf(18 - i));
            bottom.add(String.valueOf(48 - i));
        }
        for (int i = 0; i < 8; i++) {
            top.add(String.valueOf(21 + i));
            bottom.add(String.valueOf(31 + i));
        }
        n.add("mdi_TOP_NUM", top);
        n.add("mdi_BOTTOM_NUM", bottom);
        s.user(phone).dentalNotation = n;
    }

    /**
     * A shade guide of the user in the GET /shade-scale item shape; zones are {name, L, a, b}, with
     * ids guideId*100+1.. . withCard stores the 26 card patches as its calibration photo gave them.
     */
    public static JsonObject guide(BackendServer s, String phone, int id, String name, boolean active, boolean calibrated, boolean withCard, Object[]... zones) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("name", name);
        g.addProperty("active", active);
        g.addProperty("deleted", false);
        g.addProperty("angle", 0);
        JsonObject img = new JsonObject();
        img.addProperty("url", s.base + "/guide.png");
        g.add("image", img);
        JsonArray card = new JsonArray();
        for (int i = 0; withCard && i < 26; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", i + 1);
            c.addProperty("name", "P" + (i + 1));
            c.addProperty("l", Colors.PASSPORT[i][0]);
            c.addProperty("a", Colors.PASSPORT[i][1]);
            c.addProperty("b", Colors.PASSPORT[i][2]);
            card.add(c);
        }
        g.add("colorMaster", card);
        JsonArray zs = new JsonArray();
        for (int i = 0; i < zones.length; i++) {
            JsonObject z = new JsonObject();
            z.addProperty("id", id * 100 + i + 1);
            z.addProperty("name", (String) zones[i][0]);
            z.addProperty("l", ((Number) zones[i][1]).doubleValue());
            z.addProperty("a", ((Number) zones[i][2]).doubleValue());
            z.addProperty("b", ((Number) zones[i][3]).doubleValue());
            z.addProperty("calibrate", calibrated);
            z.addProperty("whitening", false);
            z.addProperty("number", i + 1);
            zs.add(z);
        }
        g.add("zones", zs);
        s.guides(s.user(phone)).add(g);
        return g;
    }

    /** The user's saved shade analyses as the stand-in keeps them. */
    public static List<JsonObject> analyses(BackendServer s, String phone) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (Patients.Patient p : s.patients.values()) if (p.owner == s.user(phone)) out.addAll(p.analyses);
        return out;
    }

    /** The live list of the user's shade guides, in the GET /shade-scale item shape. */
    public static List<JsonObject> guides(BackendServer s, String phone) {
        return s.guides(s.user(phone));
    }

    /** The user's POST /shade-scale/adjustment_statistic bodies received so far. */
    public static List<JsonObject> adjustments(BackendServer s, String phone) {
        return Analyses.list(Analyses.adjustments, s.user(phone));
    }
}
