// Stand-in for the HeWeather v5 weather service (https://free-api.heweather.com/v5/now?city=&key=),
// which can't be had here: HTTPS on port 443 of the hosts file address with the self-signed heweather.jks, answering
// HeWeather5 JSON for the cities in data.json. An unknown city answers HTTP 404 with status
// "unknown city", a missing key HTTP 401 with status "invalid key" (the app then has no body and
// shows its failure toast).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.NoSuchProviderException;
import java.util.Map;

final class WeatherServer {
    static final String HOST = "free-api.heweather.com";
    static final int PORT = 443;

    private WeatherServer() {
    }

    static HttpsServer create(File keyStore) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(HOST, PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
        server.createContext("/", WeatherServer::handle);
        return server;
    }

    /**
     * Inside Robolectric, Conscrypt is the first provider and the JDK's own server-side TLS fails
     * there; Conscrypt's SSLContext with SunJSSE's key manager works. Elsewhere the JDK default.
     */
    static SSLContext sslContext(File keyStore) throws IOException {
        char[] pw = System.getProperty("stubs.keystore.password", StubServers.KEYSTORE_PASSWORD).toCharArray();
        try (InputStream in = new FileInputStream(keyStore)) {
            KeyStore ks = KeyStore.getInstance("JKS");
            ks.load(in, pw);
            KeyManagerFactory kmf;
            try {
                kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            } catch (NoSuchProviderException e) {
                kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            }
            kmf.init(ks, pw);
            SSLContext ctx;
            try {
                ctx = SSLContext.getInstance("TLS", "Conscrypt");
            } catch (NoSuchProviderException e) {
                ctx = SSLContext.getInstance("TLS");
            }
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException("stub key store " + keyStore + " unusable", e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Http.readAll(ex.getRequestBody());
            Map<String, String> q = Http.query(ex);
            int code;
            JsonObject entry;
            synchronized (StubServers.LOCK) {
                JsonObject cities = StubServers.state().getAsJsonObject("weather");
                String city = q.getOrDefault("city", "");
                if (!"/v5/now".equals(ex.getRequestURI().getPath())) {
                    code = 404;
                    entry = status("unknown request");
                } else if (q.getOrDefault("key", "").isEmpty()) {
                    code = 401;
                    entry = status("invalid key");
                } else if (!cities.has(city)) {
                    code = 404;
                    entry = status("unknown city");
                } else {
                    code = 200;
                    entry = cities.getAsJsonObject(city).deepCopy();
                    entry.addProperty("status", "ok");
                }
            }
            JsonArray list = new JsonArray();
            list.add(entry);
            JsonObject body = new JsonObject();
            body.add("HeWeather5", list);
            Http.json(ex, code, body);
        } finally {
            ex.close();
        }
    }

    private static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }
}
