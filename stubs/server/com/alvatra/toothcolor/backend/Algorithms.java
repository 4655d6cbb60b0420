package com.alvatra.toothcolor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static com.alvatra.toothcolor.backend.BackendServer.error;
import static com.alvatra.toothcolor.backend.BackendServer.ok;

/**
 * Part of the backend stand-in: the image and colour work, computed from what is sent.
 *
 * <p>PICTURE: the uploaded "image" is read with javax.imageio (PNG, JPEG, BMP, GIF) and first turned
 * clockwise by "angle" degrees (0/90/180/270, negatives allowed), as the app turned the bitmap it
 * shows; every rectangle in a reply is in pixels of that turned picture (for angle 0: the picture
 * that was sent).
 *
 * <p>CARD LAYOUT (POST /algorithm/recognize-color-master): in a W x H picture the colour-master card
 * is the rectangle x in [W/10, 9W/10), y in [7H/10, 9H/10) (integer division), returned as maxRect.
 * It holds 2 rows of 13 equal cells; patch i (0..25, the order of the app's passport table) is row
 * i/13, column i%13, left to right: {@link #cell} gives a cell's {x, y, width, height}. The colour of
 * a patch is the per-channel median of its contour, the cell shrunk by a fifth of its width and
 * height on each side; contours are returned in patch order. A card is recognised when every
 * contour is flat (at least 80% of its pixels within 24 of its median in each channel) and the 26
 * medians give at least 8 different colours (more than 8 apart in some channel); else the reply is
 * data {colorMaster: [], contours: []} and the app asks for another photo. A test paints the card
 * by filling cell(W, H, i) with {@link Colors#cardColors()}[i] on a picture under 1200 px a side
 * (so the app sends it unscaled).
 *
 * <p>TEETH (POST /algorithm/recognize-teeth): on a grid of at most 400 points a side, a point is
 * tooth-like when its colour in Lab has L >= 55, a <= 12 and chroma <= 30 (light, not red, not
 * strongly coloured); points inside a recognised card are left out. Each 4-connected group of
 * tooth-like points covering at least 0.1% and at most 1/8 of the picture (a larger one is the
 * background), at least 2 grid steps wide and high, is one tooth: its bounding box, left to right.
 *
 * <p>MATCHING (analysesVer2, express-analyses and their whitening forms): the zone colour is put
 * into Lab through the colour correction of {@link Colors} fitted from the 26 recognised patches to
 * the card's Lab, then compared by CIEDE2000 with every zone of the guide; zones come nearest
 * first, and zoneText is the nearest zone's name. The card's Lab is the guide's own "colorMaster"
 * (the 26 patches as its calibration photo showed them, PATCH /shade-scale/{id}/color-master) when
 * it has 26, else the passport table; in the express forms it is the request's colorMasterZones.
 * The whitening forms take the guide's whitening zones (all its zones when it has none, so every
 * guide of the app's list keeps its place) and mark the nearest zone by a negative result.
 * analysesVer2 answers one entry per guide of {@link BackendServer#guides(User)} that is active,
 * not deleted and has zones, by ascending id: the order in which the app lists its in-use guides.
 * The express forms answer one entry whose id and zone ids are those of the user's guide named
 * shadeGuideName (zones by name), else 0 and each zone's 1-based place in the request.
 */
public class Algorithms {
    static void register(BackendServer s) {
        s.route("POST", "/algorithm/recognize-color-master", true, r -> {
            int[][] px = picture(r);
            return px == null ? error(400, "IMAGE_NOT_READABLE") : ok(card(px));
        });
        s.route("POST", "/algorithm/recognize-teeth", true, r -> {
            int[][] px = picture(r);
            return px == null ? error(400, "IMAGE_NOT_READABLE") : ok(teeth(px));
        });
        s.route("POST", "/algorithm/analysesVer2", true, r -> analyses(s, r, false));
        s.route("POST", "/algorithm/analyses/whitening", true, r -> analyses(s, r, true));
        s.route("POST", "/algorithm/express-analyses", true, r -> express(s, r, false));
        s.route("POST", "/algorithm/express-analyses/whitening", true, r -> express(s, r, true));
        s.route("POST", "/image/equalise-color", true, r -> processed(r, false));
        s.route("POST", "/image/recover-color", true, r -> processed(r, true));
        s.route("POST", "/archive/upload-file", true, r -> {
            Multipart.Part file = r.part("file");
            if (file == null) return error(400, "FILE_REQUIRED");
            s.archive.add(file);
            return ok(file.fileName);
        });
    }

    /** Cell i (0..25) of the card in a width x height picture: {x, y, width, height}. */
    public static int[] cell(int width, int height, int i) {
        int x0 = width / 10, x1 = width * 9 / 10, y0 = height * 7 / 10, y1 = height * 9 / 10;
        int col = i % 13, row = i / 13;
        int x = x0 + col * (x1 - x0) / 13, y = y0 + row * (y1 - y0) / 2;
        return new int[]{x, y, x0 + (col + 1) * (x1 - x0) / 13 - x, y0 + (row + 1) * (y1 - y0) / 2 - y};
    }

    // ---- pictures ----

    /** The "image" part as pixels [height][width] (ARGB), turned by "angle"; null when unreadable. */
    private static int[][] picture(BackendServer.Request r) throws IOException {
        Multipart.Part p = r.part("image");
        BufferedImage img = p == null ? null : ImageIO.read(new ByteArrayInputStream(p.data));
        if (img == null) return null;
        int w = img.getWidth(), h = img.getHeight();
        int[][] px = new int[h][];
        for (int y = 0; y < h; y++) px[y] = img.getRGB(0, y, w, 1, null, 0, w);
        String angle = r.field("angle");
        int turns = angle == null || angle.isBlank() ? 0 : Math.floorMod(Integer.parseInt(angle.trim()) / 90, 4);
        for (int t = 0; t < turns; t++) {
            int[][] q = new int[px[0].length][px.length];
            for (int y = 0; y < px.length; y++)
                for (int x = 0; x < px[0].length; x++) q[x][px.length - 1 - y] = px[y][x];
            px = q;
        }
        return px;
    }

    private static JsonObject rect(int x, int y, int w, int h) {
        JsonObject o = new JsonObject();
        o.addProperty("x", x);
        o.addProperty("y", y);
        o.addProperty("width", w);
        o.addProperty("height", h);
        return o;
    }

    /** The card as recognised: {colorMaster[26], maxRect, contours[26]}, or empty lists when there is none. */
    static JsonObject card(int[][] px) {
        int h = px.length, w = px[0].length;
        JsonArray colors = new JsonArray(), contours = new JsonArray();
        List<Integer> distinct = new ArrayList<>();
        boolean flat = true;
        for (int i = 0; i < 26; i++) {
            int[] c = cell(w, h, i);
            int x = c[0] + c[2] / 5, y = c[1] + c[3] / 5, cw = c[2] - 2 * (c[2] / 5), ch = c[3] - 2 * (c[3] / 5);
            int n = Math.max(cw, 0) * Math.max(ch, 0);
            if (n == 0) return card(null, null, null);
            int[][] ch3 = new int[3][n];
            for (int k = 0; k < n; k++) {
                int v = px[y + k / cw][x + k % cw];
                for (int b = 0; b < 3; b++) ch3[b][k] = (v >> (16 - 8 * b)) & 0xFF;
            }
            int[] med = new int[3];
            for (int b = 0; b < 3; b++) {
                int[] sorted = ch3[b].clone();
                Arrays.sort(sorted);
                med[b] = sorted[n / 2];
            }
            int median = 0xFF000000 | med[0] << 16 | med[1] << 8 | med[2];
            int near = 0;
            for (int k = 0; k < n; k++) if (apart(ch3[0][k] << 16 | ch3[1][k] << 8 | ch3[2][k], median) <= 24) near++;
            flat &= near >= 0.8 * n;
            if (distinct.stream().allMatch(d -> apart(d, median) > 8)) distinct.add(median);
            colors.add(median);
            contours.add(rect(x, y, cw, ch));
        }
        if (!flat || distinct.size() < 8) return card(null, null, null);
        return card(colors, rect(w / 10, h * 7 / 10, w * 9 / 10 - w / 10, h * 9 / 10 - h * 7 / 10), contours);
    }

    private static JsonObject card(JsonArray colors, JsonObject maxRect, JsonArray contours) {
        JsonObject o = new JsonObject();
        o.add("colorMaster", colors == null ? new JsonArray() : colors);
        if (maxRect != null) o.add("maxRect", maxRect);
        o.add("contours", contours == null ? new JsonArray() : contours);
        return o;
    }

    /** The largest difference between two colours in one channel. */
    private static int apart(int p, int q) {
        int d = 0;
        for (int s = 0; s <= 16; s += 8) d = Math.max(d, Math.abs(((p >> s) & 0xFF) - ((q >> s) & 0xFF)));
        return d;
    }

    /** Tooth rectangles, left to right. */
    static JsonArray teeth(int[][] px) {
        int h = px.length, w = px[0].length;
        int step = Math.max(1, (Math.max(w, h) + 399) / 400), gw = (w + step - 1) / step, gh = (h + step - 1) / step;
        JsonObject c = card(px);
        JsonObject box = c.has("maxRect") ? c.getAsJsonObject("maxRect") : null;
        boolean[] tooth = new boolean[gw * gh];
        for (int gy = 0; gy < gh; gy++)
            for (int gx = 0; gx < gw; gx++) {
                int x = gx * step, y = gy * step;
                if (box != null && x >= box.get("x").getAsInt() && y >= box.get("y").getAsInt()
                        && x < box.get("x").getAsInt() + box.get("width").getAsInt() && y < box.get("y").getAsInt() + box.get("height").getAsInt())
                    continue;
                double[] lab = Colors.lab(px[y][x]);
                tooth[gy * gw + gx] = lab[0] >= 55 && lab[1] <= 12 && Math.hypot(lab[1], lab[2]) <= 30;
            }
        List<int[]> found = new ArrayList<>();
        int[] queue = new int[gw * gh];
        for (int start = 0; start < tooth.length; start++) {
            if (!tooth[start]) continue;
            int head = 0, tail = 0, minX = gw, minY = gh, maxX = -1, maxY = -1;
            queue[tail++] = start;
            tooth[start] = false;
            while (head < tail) {
                int p = queue[head++], x = p % gw, y = p / gw;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                int[] next = {x > 0 ? p - 1 : -1, x < gw - 1 ? p + 1 : -1, y > 0 ? p - gw : -1, y < gh - 1 ? p + gw : -1};
                for (int q : next) if (q >= 0 && tooth[q]) {
                    tooth[q] = false;
                    queue[tail++] = q;
                }
            }
            if (tail >= 0.001 * gw * gh && tail <= gw * gh / 8.0 && maxX - minX >= 1 && maxY - minY >= 1)
                found.add(new int[]{minX * step, minY * step, Math.min(w, (maxX + 1) * step) - minX * step, Math.min(h, (maxY + 1) * step) - minY * step});
        }
        found.sort(Comparator.comparingInt(t -> t[0]));
        JsonArray out = new JsonArray();
        for (int[] t : found) out.add(rect(t[0], t[1], t[2], t[3]));
        return out;
    }

    /** A copy of the "image": per-channel histogram stretch (equalise) or grey-world balance (recover), as base64 JPEG. */
    private static BackendServer.Reply processed(BackendServer.Request r, boolean greyWorld) throws IOException {
        Multipart.Part p = r.part("image");
        BufferedImage img = p == null ? null : ImageIO.read(new ByteArrayInputStream(p.data));
        if (img == null) return error(400, "IMAGE_NOT_READABLE");
        int w = img.getWidth(), h = img.getHeight(), n = w * h;
        int[] px = img.getRGB(0, 0, w, h, null, 0, w);
        double[] scale = new double[3], shift = new double[3];
        long[] sum = new long[3];
        int[][] hist = new int[3][256];
        for (int v : px)
            for (int b = 0; b < 3; b++) {
                hist[b][(v >> (16 - 8 * b)) & 0xFF]++;
                sum[b] += (v >> (16 - 8 * b)) & 0xFF;
            }
        for (int b = 0; b < 3; b++) {
            if (greyWorld) {
                scale[b] = sum[b] == 0 ? 1 : (sum[0] + sum[1] + sum[2]) / 3.0 / sum[b];
            } else {
                int lo = 0, hi = 255;
                for (int acc = 0; lo < 255 && (acc += hist[b][lo]) <= n / 200; ) lo++;
                for (int acc = 0; hi > 0 && (acc += hist[b][hi]) <= n / 200; ) hi--;
                scale[b] = hi > lo ? 255.0 / (hi - lo) : 1;
                shift[b] = hi > lo ? -lo : 0;
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int k = 0; k < n; k++) {
            int v = 0;
            for (int b = 0; b < 3; b++)
                v = (v << 8) | (int) Math.max(0, Math.min(255, Math.round((((px[k] >> (16 - 8 * b)) & 0xFF) + shift[b]) * scale[b])));
            out.setRGB(k % w, k / w, v);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", jpeg);
        return ok(Base64.getEncoder().encodeToString(jpeg.toByteArray()));
    }

    // ---- matching ----

    private static BackendServer.Reply analyses(BackendServer s, BackendServer.Request r, boolean whitening) {
        JsonObject body = r.obj();
        int[] card = ints(body.get("recognizedColorMaster"));
        if (card == null || !body.has("zoneColor")) return error(400, "COLOR_MASTER_MUST_HAVE_26_COLORS");
        return ok(match(s.guides(r.user), body.get("zoneColor").getAsInt(), card, whitening));
    }

    /** One result entry per active, undeleted guide with zones, by ascending id. */
    static JsonArray match(List<JsonObject> guides, int zoneColor, int[] card, boolean whitening) {
        List<JsonObject> used = new ArrayList<>();
        for (JsonObject g : guides)
            if (flag(g, "active", true) && !flag(g, "deleted", false) && g.has("zones") && g.getAsJsonArray("zones").size() > 0) used.add(g);
        used.sort(Comparator.comparingInt(g -> g.get("id").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject g : used) out.add(datum(g, zoneColor, card, whitening));
        return out;
    }

    private static BackendServer.Reply express(BackendServer s, BackendServer.Request r, boolean whitening) {
        JsonObject body = r.obj();
        int[] card = ints(body.get("colorMasterColors"));
        JsonArray cardLab = body.has("colorMasterZones") ? body.getAsJsonArray("colorMasterZones") : new JsonArray();
        if (card == null || cardLab.size() != 26 || !body.has("zoneColor") || !body.has("zones"))
            return error(400, "COLOR_MASTER_MUST_HAVE_26_COLORS");
        String name = BackendServer.str(body, "shadeGuideName");
        JsonObject own = null;
        for (JsonObject g : s.guides(r.user)) if (String.valueOf(name).equals(BackendServer.str(g, "name"))) own = g;
        JsonObject guide = new JsonObject();
        guide.addProperty("id", own == null ? 0 : own.get("id").getAsInt());
        guide.addProperty("name", name);
        guide.add("colorMaster", cardLab);
        JsonArray zones = new JsonArray();
        JsonArray sent = body.getAsJsonArray("zones");
        for (int i = 0; i < sent.size(); i++) {
            JsonObject z = sent.get(i).getAsJsonObject().deepCopy();
            z.addProperty("id", i + 1);
            if (own != null && own.has("zones")) for (JsonElement e : own.getAsJsonArray("zones"))
                if (String.valueOf(BackendServer.str(e.getAsJsonObject(), "name")).equals(BackendServer.str(z, "name")))
                    z.add("id", e.getAsJsonObject().get("id"));
            zones.add(z);
        }
        guide.add("zones", zones);
        JsonArray out = new JsonArray();
        out.add(datum(guide, body.get("zoneColor").getAsInt(), card, whitening));
        return ok(out);
    }

    /** {id, name, zoneText, zones[{zone{id,name,l,a,b,calibrate}, result}]}, nearest zone first. */
    private static JsonObject datum(JsonObject guide, int zoneColor, int[] card, boolean whitening) {
        double[][] cardLab = Colors.PASSPORT;
        JsonArray master = guide.has("colorMaster") && guide.get("colorMaster").isJsonArray() ? guide.getAsJsonArray("colorMaster") : null;
        if (master != null && master.size() == 26) {
            cardLab = new double[26][];
            for (int i = 0; i < 26; i++) {
                JsonObject m = master.get(i).getAsJsonObject();
                int at = m.has("idNumber") ? m.get("idNumber").getAsInt() : i;
                if (at >= 0 && at < 26) cardLab[at] = lab(m);
            }
            if (Arrays.asList(cardLab).contains(null)) cardLab = Colors.PASSPORT;
        }
        double[] tooth = Colors.corrected(Colors.fit(card, cardLab), zoneColor);
        List<JsonObject> zones = new ArrayList<>();
        for (JsonElement e : guide.getAsJsonArray("zones")) zones.add(e.getAsJsonObject());
        if (whitening && zones.stream().anyMatch(z -> flag(z, "whitening", false)))
            zones.removeIf(z -> !flag(z, "whitening", false));
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject z : zones) {
            JsonObject zone = new JsonObject();
            zone.add("id", z.get("id"));
            zone.addProperty("name", BackendServer.str(z, "name"));
            double[] lab = lab(z);
            zone.addProperty("l", lab[0]);
            zone.addProperty("a", lab[1]);
            zone.addProperty("b", lab[2]);
            zone.addProperty("calibrate", flag(z, "calibrate", false));
            JsonObject res = new JsonObject();
            res.add("zone", zone);
            res.addProperty("result", Colors.deltaE(tooth, lab));
            results.add(res);
        }
        results.sort(Comparator.comparingDouble(o -> o.get("result").getAsDouble()));
        if (whitening && !results.isEmpty()) results.get(0).addProperty("result", -results.get(0).get("result").getAsDouble());
        JsonObject d = new JsonObject();
        d.add("id", guide.get("id"));
        d.addProperty("name", BackendServer.str(guide, "name"));
        d.addProperty("zoneText", results.isEmpty() ? "" : BackendServer.str(results.get(0).getAsJsonObject("zone"), "name"));
        JsonArray list = new JsonArray();
        results.forEach(list::add);
        d.add("zones", list);
        return d;
    }

    private static double[] lab(JsonObject o) {
        double[] v = new double[3];
        for (int i = 0; i < 3; i++) {
            JsonElement e = o.get("lab".substring(i, i + 1));
            v[i] = e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        }
        return v;
    }

    private static boolean flag(JsonObject o, String key, boolean otherwise) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? otherwise : e.getAsBoolean();
    }

    /** Exactly 26 ints, else null. */
    private static int[] ints(JsonElement e) {
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() != 26) return null;
        int[] v = new int[26];
        for (int i = 0; i < 26; i++) v[i] = e.getAsJsonArray().get(i).getAsInt();
        return v;
    }
}
