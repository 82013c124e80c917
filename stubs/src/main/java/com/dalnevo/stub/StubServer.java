/*
 * Stub server: a small working replacement of the app's HTTP API server and of the Aliyun OSS
 * server, which can't be had here. It keeps its state in memory, seeded from stub-data.json, and
 * each area of the API is served by its own class (AccountApi, HomeApi, ...).
 */
package com.dalnevo.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** API paths are served under this prefix; everything else goes to the OSS handler. */
    public static final String API = "/app/";

    public interface Handler {
        Object handle(Request request);
    }

    /** One request: its method, path, query parameters, JSON body, headers and raw bytes. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        public byte[] bytes;
        public final Map<String, String> headers = new HashMap<>();

        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** A raw reply (used by OSS): status, content type and bytes. */
    public static class Raw {
        final int status;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new HashMap<>();

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public final Gson gson = new Gson();
    /** Every request received, oldest first. */
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    /** The whole in-memory state. */
    public final JsonObject db;
    /** API paths (as for route) that answer 500 like a server that is down; reset clears them. */
    public final Set<String> down = ConcurrentHashMap.newKeySet();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private Handler fallback = r -> new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    private final HttpServer server;

    public StubServer(int port) throws IOException {
        db = new JsonObject();
        reset();
        AccountApi.register(this);
        HomeApi.register(this);
        MessageApi.register(this);
        TaskApi.register(this);
        StudentApi.register(this);
        StaffApi.register(this);
        CustomerApi.register(this);
        ChatApi.register(this);
        OssApi.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Puts the state back to the seed of stub-data.json. */
    public synchronized void reset() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            requests.clear();
            down.clear();
            for (String key : new ArrayList<>(db.keySet())) {
                db.remove(key);
            }
            seed.entrySet().forEach(e -> db.add(e.getKey(), e.getValue()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StubServer start() throws IOException {
        return new StubServer(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's setting peiren.api.url. */
    public String apiUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    /** The value for the app's setting peiren.oss.url. */
    public String ossUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves an API path (without the /app/ prefix), e.g. "sign/right/login". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Serves every request outside the API (the OSS requests). */
    public void fallback(Handler handler) {
        fallback = handler;
    }

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "OK");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "FAIL");
        o.addProperty("data", message);
        return o;
    }

    /** The array stored under name in the state. */
    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first object of a table whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The user who sent the request (header personCode), or null. */
    public JsonObject user(Request request) {
        String code = request.header("personCode");
        return code == null ? null : find("users", "personCode", code);
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** The number a text holds, or otherwise when it holds none. */
    public static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** True when no codes are given, or the object's field is one of the comma-joined codes. */
    public static boolean oneOf(JsonObject o, String field, String codes) {
        return empty(codes) || Arrays.asList(codes.split(",")).contains(str(o, field));
    }

    /** The first of these objects whose field equals value, or null. */
    public static JsonObject row(Iterable<? extends JsonElement> rows, String field, String value) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /**
     * A page answer: {list, total}, list holding the rows of page pageNum (from 1) of pageSize rows
     * each, as shown makes them; none for a page out of range.
     */
    public static JsonObject page(List<JsonObject> rows, int pageNum, int pageSize, Function<JsonObject, JsonElement> shown) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (pageNum - 1) * pageSize); i < rows.size() && i < pageNum * pageSize; i++) {
            list.add(shown.apply(rows.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", rows.size());
        return data;
    }

    private synchronized Object dispatch(Request request) {
        if (request.path.startsWith(API)) {
            Handler handler = routes.get(request.path.substring(API.length()));
            if (down.contains(request.path.substring(API.length()))) {
                return new Raw(500, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
            }
            if (handler == null) {
                return fail("no such endpoint: " + request.path);
            }
            return handler.handle(request);
        }
        return fallback.handle(request);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        // A target starting with "//" (the OSS SDK's "//key" for an IP endpoint) parses as an
        // authority: keep it in the path.
        request.path = (exchange.getRequestURI().getAuthority() == null ? "" : "//" + exchange.getRequestURI().getAuthority())
                + exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                request.query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        request.bytes = buffer.toByteArray();
        String type = request.header("Content-Type");
        if (request.bytes.length > 0 && type != null && type.contains("json")) {
            JsonElement body = new JsonParser().parse(new String(request.bytes, StandardCharsets.UTF_8));
            if (body.isJsonObject()) {
                request.body = body.getAsJsonObject();
            }
        }
        requests.add(request);
        Object result;
        try {
            result = dispatch(request);
        } catch (RuntimeException e) {
            result = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = result instanceof Raw ? (Raw) result
                : new Raw(200, "application/json; charset=UTF-8",
                (result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8));
        raw.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        boolean empty = raw.bytes.length == 0 || "HEAD".equals(request.method);
        exchange.sendResponseHeaders(raw.status, empty ? -1 : raw.bytes.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(raw.bytes);
            }
        }
        exchange.close();
    }
}
