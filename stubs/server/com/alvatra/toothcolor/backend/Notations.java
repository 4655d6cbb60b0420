package com.alvatra.toothcolor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static com.alvatra.toothcolor.backend.BackendServer.error;
import static com.alvatra.toothcolor.backend.BackendServer.ok;
import static com.alvatra.toothcolor.backend.BackendServer.raw;

/**
 * Part of the backend stand-in: dental notations (tooth numbering), the shipped defaults and an
 * account's own ones with their images, and the account's choice shown in GET /user/info.
 */
class Notations {
    static class Notation {
        final int id;
        /** null for a default notation, which every account sees. */
        final User owner;
        String name;
        /** 16 upper then 16 lower tooth numbers, as the app's mdi_TOP_NUM and mdi_BOTTOM_NUM. */
        int[] teeth;
        byte[] image, analysesImage;

        Notation(int id, User owner) {
            this.id = id;
            this.owner = owner;
        }

        JsonObject json(BackendServer s) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(id));
            o.addProperty("name", name);
            o.addProperty("default", owner == null);
            o.add("defaultDentalNotationId", null);
            o.add("imageInfo", url(s.base + "/dental-notation/" + id + "/image"));
            o.add("analysesImageInfo", url(s.base + "/dental-notation/" + id + "/analyses-image"));
            o.add("mdi_TOP_NUM", numbers(0));
            o.add("mdi_BOTTOM_NUM", numbers(16));
            return o;
        }

        private JsonArray numbers(int from) {
            JsonArray a = new JsonArray();
            for (int i = from; i < from + 16; i++) a.add(String.valueOf(teeth[i]));
            return a;
        }

        private static JsonObject url(String url) {
            JsonObject o = new JsonObject();
            o.addProperty("url", url);
            return o;
        }
    }

    static void register(BackendServer s) throws IOException {
        byte[] plain = plainImage();
        defaults(s, "FDI", plain, 18, 17, 16, 15, 14, 13, 12, 11, 21, 22, 23, 24, 25, 26, 27, 28,
                48, 47, 46, 45, 44, 43, 42, 41, 31, 32, 33, 34, 35, 36, 37, 38);
        defaults(s, "Universal", plain, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16,
                32, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18, 17);

        s.route("GET", "/dental-notation", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Notation n : s.notations) if (n.owner == null || n.owner == r.user) list.add(n.json(s));
            return ok(list);
        });
        s.route("POST", "/dental-notation", true, r -> {
            Notation n = new Notation(s.nextId, r.user);
            String refused = fill(n, r);
            if (refused != null) return error(400, refused);
            s.nextId++;
            s.notations.add(n);
            return ok(n.json(s));
        });
        s.route("PUT", "/dental-notation/{id}", true, r -> {
            Notation n = find(s, r);
            if (n == null || n.owner == null) return error(n == null ? 404 : 403, n == null ? "DENTAL_NOTATION_NOT_FOUND" : "DEFAULT_DENTAL_NOTATION");
            String refused = fill(n, r);
            if (refused != null) return error(400, refused);
            if (inUse(r.user, n)) choose(s, r.user, n, false);
            return ok(n.json(s));
        });
        s.route("DELETE", "/dental-notation/{id}", true, r -> {
            Notation n = find(s, r);
            if (n == null || n.owner == null) return error(n == null ? 404 : 403, n == null ? "DENTAL_NOTATION_NOT_FOUND" : "DEFAULT_DENTAL_NOTATION");
            if (inUse(r.user, n)) return error(400, "DENTAL_NOTATION_IN_USE");
            s.notations.remove(n);
            return ok(true);
        });
        s.route("PUT", "/user/update-dental-notation/{id}", true, r -> {
            Notation n = find(s, r);
            if (n == null) return error(404, "DENTAL_NOTATION_NOT_FOUND");
            choose(s, r.user, n, Boolean.parseBoolean(r.query.get("isDefault")) && n.owner == null);
            return ok(true);
        });
        s.route("GET", "/dental-notation/{id}/image", true, r -> image(find(s, r), false));
        s.route("GET", "/dental-notation/{id}/analyses-image", true, r -> image(find(s, r), true));
    }

    private static void defaults(BackendServer s, String name, byte[] image, int... teeth) {
        Notation n = new Notation(s.nextId++, null);
        n.name = name;
        n.teeth = teeth;
        n.image = n.analysesImage = image;
        s.notations.add(n);
    }

    /** Takes name, teeth and images from a multipart request; the reason when it is refused. */
    private static String fill(Notation n, BackendServer.Request r) {
        String name = r.field("name"), teeth = r.field("teeth");
        if (name == null || name.trim().isEmpty()) return "DENTAL_NOTATION_NAME_CAN_NOT_BE_EMPTY";
        int[] numbers;
        try {
            numbers = teeth == null ? new int[0] : Arrays.stream(teeth.split(",")).map(String::trim).mapToInt(Integer::parseInt).toArray();
        } catch (NumberFormatException e) {
            return "TEETH_NOT_VALID";
        }
        if (numbers.length != 32) return "TEETH_NOT_VALID";
        if (r.part("image") == null && n.image == null) return "IMAGE_CAN_NOT_BE_NULL";
        n.name = name;
        n.teeth = numbers;
        if (r.part("image") != null) n.image = r.part("image").data;
        n.analysesImage = r.part("analysesImage") != null ? r.part("analysesImage").data : n.image;
        return null;
    }

    /** A notation the signed-in account sees (a default or its own), by the path's id. */
    private static Notation find(BackendServer s, BackendServer.Request r) {
        for (Notation n : s.notations) if (String.valueOf(n.id).equals(r.param(1)) && (n.owner == null || n.owner == r.user)) return n;
        return null;
    }

    private static boolean inUse(User u, Notation n) {
        return u.dentalNotation != null && String.valueOf(n.id).equals(BackendServer.str(u.dentalNotation, "id"));
    }

    /** The account's notation as GET /user/info shows it; a chosen default names itself as its default. */
    private static void choose(BackendServer s, User u, Notation n, boolean isDefault) {
        u.dentalNotation = n.json(s);
        if (isDefault) u.dentalNotation.addProperty("defaultDentalNotationId", String.valueOf(n.id));
    }

    private static BackendServer.Reply image(Notation n, boolean analyses) {
        if (n == null) return error(404, "DENTAL_NOTATION_NOT_FOUND");
        byte[] b = analyses ? n.analysesImage : n.image;
        boolean png = b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        return raw(200, png ? "image/png" : "image/jpeg", b);
    }

    /** A plain white picture of the teeth image's size (1471×413). */
    private static byte[] plainImage() throws IOException {
        BufferedImage img = new BufferedImage(1471, 413, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
