package com.alvatra.toothcolor.backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.alvatra.toothcolor.backend.BackendServer.error;
import static com.alvatra.toothcolor.backend.BackendServer.ok;
import static com.alvatra.toothcolor.backend.BackendServer.raw;

/** Part of the backend stand-in: help sections with their steps and images, and the support contacts. */
class Info {
    /** Section id, name, then title and text of each step. */
    static final String[][] SECTIONS = {
            {"1", "Getting started", "Sign in", "Sign in with your phone and password.", "Choose a shade guide", "Pick the shade guides you work with."},
            {"2", "Colour master", "Place the card", "Hold the colour master card beside the tooth.",
                    "Take the photo", "Take the photo in daylight. More at https://example.org/help",
                    "Check the patches", "All 26 patches must be visible."},
    };

    static void register(BackendServer s) {
        s.route("GET", "/app-info", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String[] sec : SECTIONS) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(sec[0]));
                o.addProperty("name", sec[1]);
                list.add(o);
            }
            return ok(list);
        });
        s.route("GET", "/app-info/contacts", true, r -> {
            JsonObject c = new JsonObject();
            c.addProperty("id", 1);
            c.addProperty("phone_1", "+49 30 1234567");
            c.addProperty("phone_2", "+49 30 1234568");
            c.addProperty("phone_3", "+44 20 7946 0000");
            c.addProperty("email_1", "support@example.org");
            c.addProperty("email_2", "sales@example.org");
            return ok(List.of(c));
        });
        s.route("GET", "/app-info/image/{section}/{step}", true, r -> raw(200, "image/png", image(r.intParam(1), r.intParam(2))));
        s.route("GET", "/app-info/{id}", false, r -> {
            for (String[] sec : SECTIONS) {
                if (!sec[0].equals(r.param(1))) continue;
                List<JsonObject> steps = new ArrayList<>();
                for (int i = 2; i < sec.length; i += 2) {
                    JsonObject o = new JsonObject();
                    o.addProperty("title", sec[i]);
                    o.addProperty("text", sec[i + 1]);
                    o.addProperty("image", s.base + "/app-info/image/" + sec[0] + "/" + i / 2);
                    steps.add(o);
                }
                return ok(steps);
            }
            return error(404, "APP_INFO_NOT_FOUND");
        });
    }

    /** A small picture for one step, its colour taken from the section and step. */
    static byte[] image(int section, int step) throws Exception {
        BufferedImage img = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(40 * section % 256, 80 * step % 256, 160);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 24; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
