/*
 * Stand-in for the company's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the app's calls by path, whatever host the app's URL named. Its state lives in memory, loaded
 * at start from seed.json beside this file; calls that change state change it, and every answer is
 * computed from the state and the request. Run on its own: see README.md.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    /** A route's work: returns the whole answer (use {@link #data} or {@link #object}) or throws {@link ApiError}. */
    public interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    /** An answer with a code other than 10000. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final Gson GSON = new Gson();
    public final JsonObject state;
    /** token → user id */
    public final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final java.util.Set<Handler> open = new java.util.HashSet<>();
    private HttpServer http;

    public BackendServer(JsonObject seed) {
        this.state = seed;
        AccountApi.register(this);
        MainApi.register(this);
        ChatApi.register(this);
        TaskApi.register(this);
        WarehouseApi.register(this);
        PersonalApi.register(this);
    }

    public static JsonObject loadSeed() throws IOException {
        String path = System.getProperty("backend.seed", "stubs/backend/seed.json");
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A route that needs a known token (header jzAppToken or parameter token). */
    public void route(String path, Handler h) {
        exact.put(path, h);
    }

    /** A route open without a token (log-in, codes, register, version...). */
    public void openRoute(String path, Handler h) {
        exact.put(path, h);
        open.add(h);
    }

    /** A route for every path that starts with {@code prefix} (ids in the path); the rest is {@link Req#tail}. */
    public void prefixRoute(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    /** A prefix route open without a token. */
    public void openPrefixRoute(String prefix, Handler h) {
        prefixes.put(prefix, h);
        open.add(h);
    }

    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public String newToken(String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    public static JsonObject data(Object payload) {
        JsonObject o = envelope(10000, "success");
        if (payload != null) o.add("data", payload instanceof JsonElement ? (JsonElement) payload : GSON.toJsonTree(payload));
        return o;
    }

    public static JsonObject object(Object payload) {
        JsonObject o = envelope(10000, "success");
        if (payload != null) o.add("object", payload instanceof JsonElement ? (JsonElement) payload : GSON.toJsonTree(payload));
        return o;
    }

    public static JsonObject envelope(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            Req req = new Req(this, ex);
            Handler h = exact.get(req.path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                    if (req.path.startsWith(e.getKey())) {
                        req.tail = req.path.substring(e.getKey().length());
                        h = e.getValue();
                        break;
                    }
                }
            }
            if (h == null) {
                answer = envelope(404, "no such path: " + req.path);
            } else {
                if (!open.contains(h) && req.userId() == null) throw new ApiError(401, "登录已过期");
                synchronized (this) {
                    answer = h.handle(req);
                }
            }
        } catch (ApiError e) {
            answer = envelope(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer = envelope(500, String.valueOf(e));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        String type = "application/json; charset=utf-8";
        if (answer.has("__raw__")) {
            out = java.util.Base64.getDecoder().decode(answer.get("__raw__").getAsString());
            type = answer.get("__type__").getAsString();
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request: path, query and form parameters, JSON body, uploaded file, and the caller. */
    public static class Req {
        private final BackendServer server;
        public final String method;
        public final String path;
        public String tail = "";
        public final Map<String, String> params = new HashMap<>();
        public JsonObject json = new JsonObject();
        public final Map<String, byte[]> files = new HashMap<>();
        public final String token;

        Req(BackendServer server, HttpExchange ex) throws IOException {
            this.server = server;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            parse(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json") && body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) json = e.getAsJsonObject();
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            }
            String t = ex.getRequestHeaders().getFirst("jzAppToken");
            token = t != null && !t.isEmpty() ? t : params.get("token");
        }

        /** The caller's user id, or null when the token is missing or unknown. */
        public String userId() {
            return token == null ? null : server.tokens.get(token);
        }

        /** A parameter from the query, the form or the JSON body. */
        public String get(String name) {
            if (params.containsKey(name)) return params.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String get(String name, String def) {
            String v = get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int getInt(String name, int def) {
            String v = get(name);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        /** A required parameter: missing or empty answers the error the server would. */
        public String need(String name) {
            String v = get(name);
            if (v == null || v.isEmpty()) throw new ApiError(400, "缺少参数 " + name);
            return v;
        }

        private void parse(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                params.put(k, v);
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                int n = headers.indexOf("name=\"");
                if (n < 0) continue;
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                if (headers.contains("filename=\"")) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer s = new BackendServer(loadSeed());
        System.out.println("Backend stand-in listening on " + s.start(port));
    }
}
