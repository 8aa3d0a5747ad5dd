// Entry point of the stand-in servers for the services that can't be had here: the organisation
// service (https://orgservice.example:443), the school's WCF JSON service
// (http://school.example:8090) and the HeWeather weather service
// (https://free-api.heweather.com), each bound to the address that stubs/hosts gives its name. All three share one in-memory state
// seeded from data.json (system property stubs.data, else stubs/servers/data.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Function;

public final class StubServers {
    /** Guards the state; every request handler works under it. */
    static final Object LOCK = new Object();
    public static final String KEYSTORE_PASSWORD = "stubpass";
    private static final String CONTROL = "stubserver.control";

    private static JsonObject data;
    private static final List<HttpServer> servers = new ArrayList<>();
    private static final List<ExecutorService> pools = new ArrayList<>();

    private StubServers() {
    }

    /**
     * Starts the three servers; does nothing while they are running, also when another class loader
     * of this JVM (e.g. a Robolectric sandbox) started them: that copy is then driven through a
     * JVM-wide control entry in the system properties.
     */
    public static synchronized void start() {
        if (!servers.isEmpty() || control() != null) return;
        state();
        try {
            add(OrgServer.create(keyStore()), "org");
            add(SchoolServer.create(), "school");
            add(WeatherServer.create(keyStore()), "weather");
        } catch (IOException | RuntimeException e) {
            stop();
            throw e instanceof RuntimeException ? (RuntimeException) e : new UncheckedIOException((IOException) e);
        }
        Map<String, Object> control = new HashMap<>();
        control.put("stop", (Runnable) StubServers::stop);
        control.put("reset", (Runnable) StubServers::reset);
        control.put("query", (Function<String[], String>) StubServers::query);
        System.getProperties().put(CONTROL, control);
    }

    private static void add(HttpServer server, String name) {
        ExecutorService pool = Http.pool(name);
        server.setExecutor(pool);
        server.start();
        servers.add(server);
        pools.add(pool);
    }

    /** Stops the servers and their thread pools. */
    public static synchronized void stop() {
        if (servers.isEmpty() && control() != null) {
            ((Runnable) control().get("stop")).run();
            return;
        }
        for (HttpServer s : servers) s.stop(0);
        for (ExecutorService p : pools) p.shutdownNow();
        servers.clear();
        pools.clear();
        System.getProperties().remove(CONTROL);
    }

    /** Puts the state back to the seed: data.json is read again and uploaded images are dropped. */
    public static void reset() {
        Map<?, ?> control = foreignControl();
        if (control != null) {
            ((Runnable) control.get("reset")).run();
            return;
        }
        synchronized (LOCK) {
            data = load();
            SchoolServer.clearUploads();
        }
    }

    /** A copy of a stored user record (internal fields _password, _rjPassword included), or null. */
    public static JsonObject user(String org, String loginName) {
        return parse(queryAnywhere(new String[]{"user", org, loginName}));
    }

    private static String queryAnywhere(String[] what) {
        Map<?, ?> control = foreignControl();
        @SuppressWarnings("unchecked")
        Function<String[], String> q = control == null ? StubServers::query : (Function<String[], String>) control.get("query");
        return q.apply(what);
    }

    private static String query(String[] what) {
        synchronized (LOCK) {
            JsonObject school = school(what[1]);
            JsonObject found = school == null ? null : find(school.getAsJsonArray("users"), "uLoginName", what[2]);
            return found == null ? null : found.toString();
        }
    }

    @SuppressWarnings("deprecation")
    private static JsonObject parse(String json) {
        return json == null ? null : new JsonParser().parse(json).getAsJsonObject();
    }

    private static Map<?, ?> control() {
        Object c = System.getProperties().get(CONTROL);
        return c instanceof Map ? (Map<?, ?>) c : null;
    }

    /** The control entry when the running servers belong to another class loader, else null. */
    private static synchronized Map<?, ?> foreignControl() {
        return servers.isEmpty() ? control() : null;
    }

    public static File dataFile() {
        return new File(System.getProperty("stubs.data", "stubs/servers/data.json")).getAbsoluteFile();
    }

    public static File keyStore() {
        String p = System.getProperty("stubs.keystore");
        return p != null ? new File(p) : new File(dataFile().getParentFile(), "heweather.jks");
    }

    /** The live state (caller holds LOCK when reading or changing it). */
    static JsonObject state() {
        synchronized (LOCK) {
            if (data == null) data = load();
            return data;
        }
    }

    static JsonObject school(String org) {
        if (org == null) return null;
        return find(state().getAsJsonArray("schools"), "org", org);
    }

    static JsonObject find(JsonArray array, String key, String value) {
        if (array == null || value == null) return null;
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    private static JsonObject load() {
        File f = dataFile();
        try {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("stub data not readable: " + f, e);
        }
    }
}
