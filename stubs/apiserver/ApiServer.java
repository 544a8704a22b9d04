/*
 * A stand-in for the app's API server (the real one can't be had). It answers
 * what the app calls (settings, register, search, block) from its own state
 * and the data file (stubs/apiserver/data.json); there are no canned answers.
 * Bound to 127.0.0.1 only. Each start() begins with fresh state from the file.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static class User {
        String id;
        String name;
        String androidId;
        String video;
        Set<String> blocked = new HashSet<>();
    }

    private final List<JsonObject> settings = new ArrayList<>();
    private final List<String> videos = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> byAndroidId = new HashMap<>();
    private final Map<String, User> byId = new HashMap<>();
    private final Map<String, Integer> cursors = new HashMap<>();
    private int nextId = 1;
    private HttpServer server;

    public static ApiServer start(int port, String dataFile) throws IOException {
        ApiServer api = new ApiServer();
        api.load(dataFile);
        api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        api.server.createContext("/", api::handle);
        api.server.start();
        return api;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String dataFile = args.length > 1 ? args[1] : "stubs/apiserver/data.json";
        ApiServer api = start(port, dataFile);
        System.out.println("ApiServer listening on http://127.0.0.1:" + api.port() + "/ (data: " + dataFile + ")");
    }

    private void load(String dataFile) throws IOException {
        JsonObject data;
        try (Reader in = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, JsonObject.class);
        }
        for (JsonElement row : data.getAsJsonArray("settings")) {
            settings.add(row.getAsJsonObject());
        }
        for (JsonElement url : data.getAsJsonArray("videos")) {
            videos.add(url.getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            register(u.get("name").getAsString(), u.get("android_id").getAsString());
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.equals("/api/settings") && !path.equals("/api/register")
                    && !path.equals("/api/search") && !path.equals("/api/block")) {
                send(ex, 404, error("not found"));
            } else if (!"POST".equals(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Allow", "POST");
                send(ex, 405, error("method not allowed"));
            } else {
                Map<String, String> f = fields(ex);
                switch (path) {
                    case "/api/settings": send(ex, 200, settings(f.get("app_package"))); break;
                    case "/api/register": handleRegister(ex, f); break;
                    case "/api/search": send(ex, 200, search(f.getOrDefault("android_id", ""))); break;
                    default: send(ex, 200, block(f.get("user_id"), f.get("blocked_id"))); break;
                }
            }
        } finally {
            ex.close();
        }
    }

    private JsonArray settings(String appPackage) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : settings) {
            JsonElement p = row.get("app_package");
            if (p != null && p.getAsString().equals(appPackage)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private void handleRegister(HttpExchange ex, Map<String, String> f) throws IOException {
        String androidId = f.get("android_id");
        if (androidId == null || androidId.isEmpty()) {
            send(ex, 400, error("android_id required"));
            return;
        }
        User u = register(f.get("name"), androidId);
        JsonObject out = new JsonObject();
        out.addProperty("id", u.id);
        out.addProperty("name", u.name);
        send(ex, 200, out);
    }

    private User register(String name, String androidId) {
        User u = byAndroidId.get(androidId);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextId++);
            u.androidId = androidId;
            u.name = name == null ? "" : name;
            u.video = videos.isEmpty() ? "" : videos.get((Integer.parseInt(u.id) - 1) % videos.size());
            users.add(u);
            byAndroidId.put(androidId, u);
            byId.put(u.id, u);
        } else if (name != null) {
            u.name = name;
        }
        return u;
    }

    private JsonObject search(String androidId) {
        User me = byAndroidId.get(androidId);
        JsonObject out = new JsonObject();
        out.addProperty("status", true);
        if (me != null) {
            for (User u : users) {
                if (u.blocked.contains(me.id)) {
                    out.addProperty("block_message", "You have been blocked by other users for breaking the rules.");
                    return out;
                }
            }
        }
        int n = users.size();
        int cursor = cursors.getOrDefault(androidId, 0);
        for (int i = 0; i < n; i++) {
            int idx = (cursor + i) % n;
            User u = users.get(idx);
            if (u == me || (me != null && me.blocked.contains(u.id))) {
                continue;
            }
            cursors.put(androidId, (idx + 1) % n);
            out.addProperty("id", me == null ? "" : me.id);
            out.addProperty("user_id", u.id);
            out.addProperty("room_id", u.id);
            out.addProperty("demo_video", u.video);
            out.addProperty("video_count", n);
            out.addProperty("video_status", 1);
            return out;
        }
        out.addProperty("status", false);
        return out;
    }

    private JsonObject block(String userId, String blockedId) {
        JsonObject out = new JsonObject();
        User blocker = userId == null ? null : byId.get(userId);
        if (blocker == null || blockedId == null || !byId.containsKey(blockedId)) {
            out.addProperty("status", false);
            return out;
        }
        blocker.blocked.add(blockedId);
        out.addProperty("status", true);
        out.addProperty("user_id", blockedId);
        return out;
    }

    /** Form fields of a multipart/form-data or application/x-www-form-urlencoded body. */
    private static Map<String, String> fields(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> f = new HashMap<>();
        String boundary = type == null ? null : param(type, "boundary");
        if (type != null && type.toLowerCase().startsWith("multipart/") && boundary != null) {
            for (String part : body.split("--" + Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) {
                    continue;
                }
                String name = null;
                for (String header : part.substring(0, sep).split("\r\n")) {
                    if (header.toLowerCase().startsWith("content-disposition:")) {
                        name = param(header, "name");
                    }
                }
                String value = part.substring(sep + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                if (name != null) {
                    f.put(name, value);
                }
            }
        } else {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    /** Value of a "key=value" parameter in a header, e.g. boundary or name; quotes removed. */
    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith(key + "=")) {
                String v = p.substring(key.length() + 1).trim();
                return v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static JsonObject error(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", message);
        return out;
    }

    private static void send(HttpExchange ex, int code, JsonElement json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
