/*
 * Stand-in for the app's backend: the icar303 interface (/icar303/service/v1/interface, action in param r),
 * its upload servlet (/icar303/servlet/upload) and the uploaded files (/icar303/servlet/files/<name>).
 * Built on the JDK's com.sun.net.httpserver, bound to 127.0.0.1. This file does HTTP, parameters and the
 * reply envelope; Actions answers the actions; State holds the data, seeded from stubs/server/seed.json.
 * Run: java stubserver.StubServer in the project root (port = server.port in src/main/assets/appconfig.properties).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public final class StubServer {
    static final String SEED = "stubs/server/seed.json";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private State state;

    private StubServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/icar303/service/v1/interface", ex -> serve(ex, false));
        http.createContext("/icar303/servlet/upload", ex -> serve(ex, true));
        http.createContext("/icar303/servlet/files/", this::file);
    }

    /** Binds 127.0.0.1:port, starts serving and returns the running server. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seed state. */
    public synchronized void reset() {
        try {
            state = State.load(Path.of(SEED), GSON);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The last verify code made for the phone, or null. */
    public synchronized String lastCode(String phone) {
        State.Code c = state.codes.get(phone);
        return c == null ? null : c.code;
    }

    /** The live state, for tests to check (users, orders, todos, messages, ...). */
    public synchronized State state() {
        return state;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        Properties p = new Properties();
        try (InputStream in = Files.newInputStream(Path.of("src/main/assets/appconfig.properties"))) {
            p.load(in);
        }
        StubServer s = start(Integer.parseInt(p.getProperty("server.port").trim()));
        System.out.println("stub server listening on 127.0.0.1:" + s.port());
    }

    private void serve(HttpExchange ex, boolean servlet) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            JsonObject params = new JsonObject();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) form(params, query);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            State.Upload upload = null;
            if (type.toLowerCase().startsWith("multipart/form-data")) {
                upload = multipart(params, body, type.substring(type.indexOf("boundary=") + 9).trim());
            } else if (body.length > 0) {
                form(params, new String(body, StandardCharsets.UTF_8));
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + port();
            synchronized (this) {
                new Actions(state, params, "http://" + host + "/icar303/servlet", upload, servlet).run(out);
            }
        } catch (Actions.Fail f) {
            String r = String.valueOf(out.get("r"));
            out.clear();
            out.put("statues", f.statues);
            out.put("r", r);
            out.put("errinfo", f.getMessage());
            if (servlet) out.put("data", new LinkedHashMap<>());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/icar303/servlet/files/".length());
        State.Upload f;
        synchronized (this) {
            f = state.files.get(name);
        }
        if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, f.contentType, f.bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** k=v&... : split on & and the first =, percent-decode once as UTF-8. */
    private static void form(JsonObject params, String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            put(params, decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * Adds one parameter. A top-level value that is JSON text ({...} or [...]) is parsed; a dotted key a.b goes
     * into object a; a repeated key becomes an array.
     */
    static void put(JsonObject params, String key, String value) {
        JsonObject target = params;
        JsonElement v = new JsonPrimitive(value);
        int dot = key.indexOf('.');
        if (dot > 0) {
            JsonElement head = params.get(key.substring(0, dot));
            if (head == null || !head.isJsonObject()) {
                head = new JsonObject();
                params.add(key.substring(0, dot), head);
            }
            target = head.getAsJsonObject();
            key = key.substring(dot + 1);
        } else if (value.trim().startsWith("{") || value.trim().startsWith("[")) {
            try {
                v = JsonParser.parseString(value);
            } catch (JsonParseException e) {
                // plain text after all
            }
        }
        JsonElement old = target.get(key);
        if (old == null) {
            target.add(key, v);
        } else {
            JsonArray arr = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
            if (!old.isJsonArray()) arr.add(old);
            arr.add(v);
            target.add(key, arr);
        }
    }

    /** Form fields go into params; the one file part is returned. */
    private static State.Upload multipart(JsonObject params, byte[] body, String boundary) {
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        State.Upload upload = null;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2 >= headEnd + 4 ? next - 2 : next; // drop the \r\n before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
            String name = attr(head, "name");
            if (attr(head, "filename") != null) {
                upload = new State.Upload();
                String lower = head.toLowerCase();
                upload.contentType = lower.contains("image/png") ? "image/png"
                        : lower.contains("image/") ? "image/jpeg" : "application/octet-stream";
                upload.bytes = content;
            } else if (name != null) {
                put(params, name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return upload;
    }

    private static String attr(String head, String key) {
        String k = key + "=\"";
        int i = 0;
        while ((i = head.indexOf(k, i)) >= 0) {
            if (i == 0 || head.charAt(i - 1) == ' ' || head.charAt(i - 1) == ';') {
                return head.substring(i + k.length(), head.indexOf('"', i + k.length()));
            }
            i += k.length();
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
