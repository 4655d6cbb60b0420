package com.alvatra.toothcolor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST backend (sign-in, storage, image analysis), for this machine only.
 * It listens on 127.0.0.1 at the port of the app's string resource query_main, keeps its state in
 * memory and answers in the app's envelope {error, errorMessage, data}. Licences stay unpaid and
 * serials unknown unless a test's own Java call ({@link #markOrderPaid}, {@link #registerSerial})
 * says otherwise: no HTTP route can.
 */
public class BackendServer {
    static final String AUTH_TEXT = "Full authentication is required to access this resource";
    static final Gson GSON = new Gson();

    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, User> accessTokens = new ConcurrentHashMap<>();
    final Map<String, User> refreshTokens = new ConcurrentHashMap<>();
    final List<String> serials = new ArrayList<>();
    final List<Orders.Order> orders = new ArrayList<>();
    /** Each user's shade guides, as GET /shade-scale gives them: {id, name, active, deleted, colorMaster[], zones[]}. */
    final Map<User, List<JsonObject>> guides = new ConcurrentHashMap<>();
    /** Files sent to POST /archive/upload-file. */
    final List<Multipart.Part> archive = new ArrayList<>();
    final Map<Integer, Patients.Patient> patients = new java.util.LinkedHashMap<>(), partners = new java.util.LinkedHashMap<>();
    final List<Notations.Notation> notations = new ArrayList<>();
    final List<Orders.License> licenses = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    final String base;
    int nextId = 1;

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        base = "http://127.0.0.1:" + port;
        Accounts.register(this);
        Orders.register(this);
        Algorithms.register(this);
        Patients.register(this);
        Notations.register(this);
        Info.register(this);
        Guides.register(this);
        Whitening.register(this);
        Analyses.register(this);
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** Standalone: java ... BackendServer [port]; the port defaults to the one in the app's query_main. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : portOf(Files.readString(Path.of("src/main/res/values/strings.xml")));
        new BackendServer(port).start();
        System.out.println("backend stand-in listening on 127.0.0.1:" + port);
    }

    /** The port of a base URL such as http://127.0.0.1:8089 (also found inside strings.xml). */
    public static int portOf(String text) {
        Matcher m = Pattern.compile("http://127\\.0\\.0\\.1:(\\d+)").matcher(text);
        if (!m.find()) throw new IllegalArgumentException("no 127.0.0.1 URL in " + text);
        return Integer.parseInt(m.group(1));
    }

    // ---- test hooks: Java calls only ----

    /** Registers a colour-master serial as sold (a proof of purchase). */
    public synchronized void registerSerial(String serial) {
        serials.add(serial);
    }

    /** Marks an order paid (billing stays unpaid otherwise); false when there is no such order. */
    public synchronized boolean markOrderPaid(int orderId) {
        Orders.Order o = Orders.find(this, orderId);
        if (o != null) Orders.markPaid(this, o);
        return o != null;
    }

    /** A patient's saved shade (or whitening) analyses, as GET /patient/{id}/analysis/… lists them. */
    public synchronized List<JsonObject> savedAnalyses(int patientId, boolean whitening) {
        return whitening ? patients.get(patientId).whitening : patients.get(patientId).analyses;
    }

    /** Makes every access token invalid, as when they expire. */
    public void expireTokens() {
        accessTokens.clear();
    }

    public User user(String phone) {
        return users.get(phone);
    }

    /** A user's shade guides (a live list; shade matching reads it). */
    List<JsonObject> guides(User u) {
        return guides.computeIfAbsent(u, k -> new ArrayList<>());
    }

    // ---- routing ----

    interface Handler {
        Reply handle(Request r) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** Adds a route; {name} in the path matches one segment, read with Request.param(i). */
    void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    static class Reply {
        final int code;
        final byte[] body;
        final String type;

        Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    static Reply ok(Object data) {
        return envelope(200, false, null, data);
    }

    static Reply error(int code, String message) {
        return envelope(code, true, message, null);
    }

    private static Reply envelope(int code, boolean error, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("errorMessage", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return new Reply(code, GSON.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    static Reply raw(int code, String type, byte[] body) {
        return new Reply(code, body, type);
    }

    /** {"content": [...]} as the app's paged lists read it. */
    static JsonObject page(Object items) {
        JsonObject o = new JsonObject();
        o.add("content", GSON.toJsonTree(items));
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, "INTERNAL_ERROR");
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        URI uri = ex.getRequestURI();
        String path = uri.getPath().replaceAll("/+$", "");
        boolean pathFound = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            pathFound = true;
            if (!route.method.equals(ex.getRequestMethod())) continue;
            Request r = new Request(ex, m, uri.getRawQuery());
            if (route.auth) {
                String h = ex.getRequestHeaders().getFirst("Authorization");
                r.user = h == null ? null : accessTokens.get(h.replaceFirst("^Bearer ", ""));
                if (r.user == null) return raw(401, "application/json", ("{\"error\":\"Unauthorized\",\"message\":\"" + AUTH_TEXT + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            synchronized (this) {
                return route.handler.handle(r);
            }
        }
        return error(pathFound ? 405 : 404, pathFound ? "METHOD_NOT_ALLOWED" : "NOT_FOUND");
    }

    String newToken(Map<String, User> into, User u) {
        String t = UUID.randomUUID().toString();
        into.put(t, u);
        return t;
    }

    /** One request: path parameters, query, JSON or multipart body, and the signed-in user. */
    static class Request {
        final Matcher path;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final String contentType;
        User user;
        private Map<String, Multipart.Part> parts;

        Request(HttpExchange ex, Matcher path, String rawQuery) throws IOException {
            this.path = path;
            body = ex.getRequestBody().readAllBytes();
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (rawQuery != null) for (String kv : rawQuery.split("&")) {
                String[] p = kv.split("=", 2);
                query.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
        }

        String param(int i) {
            return path.group(i);
        }

        int intParam(int i) {
            return Integer.parseInt(path.group(i));
        }

        JsonElement json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        JsonObject obj() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        JsonArray array() {
            return json().getAsJsonArray();
        }

        /** A multipart part by name, or null. */
        Multipart.Part part(String name) {
            if (parts == null) parts = Multipart.parse(contentType, body);
            return parts.get(name);
        }

        String field(String name) {
            Multipart.Part p = part(name);
            return p == null ? null : p.text();
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
