// Shared plumbing for the stand-in servers (school, organisation and weather services that can't be
// had here): query/body parsing, JSON answers, WCF dates, small thread pools.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Http {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String JSON = "application/json; charset=utf-8";

    private Http() {
    }

    /** Decoded query parameters (UTF-8, '+' as space), in request order. */
    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null || raw.isEmpty()) return map;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The request body parsed as a JSON object, or null when it is empty or not an object. */
    @SuppressWarnings("deprecation")
    static JsonObject jsonBody(HttpExchange ex) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return null;
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    static void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void text(HttpExchange ex, int code, String text) throws IOException {
        send(ex, code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A WCF JSON date, e.g. /Date(1709254800000+0800)/. */
    static String wcfDate(long ms) {
        return "/Date(" + ms + "+0800)/";
    }

    /**
     * Now as a WCF date. Wall-clock time through java.time: inside Robolectric, calls to
     * System.currentTimeMillis() in sandboxed classes are redirected to its paused fake clock.
     */
    static String now() {
        return wcfDate(java.time.Instant.now().toEpochMilli());
    }

    /** The milliseconds of a WCF date (0 when there are none). */
    static long wcfMillis(String s) {
        java.util.regex.Matcher m = s == null ? null : java.util.regex.Pattern.compile("\\((-?\\d+)").matcher(s);
        return m != null && m.find() ? Long.parseLong(m.group(1)) : 0;
    }

    /** A small pool of daemon threads for one server; it is shut down by StubServers.stop(). */
    static ExecutorService pool(String name) {
        return Executors.newFixedThreadPool(3, r -> {
            Thread t = new Thread(r, "stub-" + name);
            t.setDaemon(true);
            return t;
        });
    }
}
