// Stand-in for the organisation service (https://orgservice.example:443/JsonService.svc/), which can't
// be had here: lists the schools and gives each school's service URL, from data.json. HTTPS on port
// 443 of the address that the hosts file gives the name, with the self-signed heweather.jks.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;

final class OrgServer {
    static final String HOST = "orgservice.example";
    static final int PORT = 443;
    private static final String PREFIX = "/JsonService.svc/";

    private OrgServer() {
    }

    static HttpsServer create(File keyStore) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(HOST, PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(WeatherServer.sslContext(keyStore)));
        server.createContext("/", OrgServer::handle);
        return server;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Http.readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(PREFIX)) {
                Http.text(ex, 404, "not found");
                return;
            }
            String method = path.substring(PREFIX.length());
            Map<String, String> q = Http.query(ex);
            JsonObject d;
            synchronized (StubServers.LOCK) {
                d = answer(method, q);
            }
            if (d == null) {
                Http.text(ex, 404, "no such method: " + method);
                return;
            }
            JsonObject body = new JsonObject();
            body.add("d", d);
            Http.json(ex, 200, body);
        } finally {
            ex.close();
        }
    }

    private static JsonObject answer(String method, Map<String, String> q) {
        JsonObject d = new JsonObject();
        switch (method) {
            case "GetAppOrganization": {
                JsonObject types = StubServers.state().getAsJsonObject("organizationService").getAsJsonObject("types");
                String type = q.getOrDefault("type", "");
                JsonArray list = types.has(type) ? types.getAsJsonArray(type).deepCopy() : new JsonArray();
                d.add("organizationList", list);
                d.addProperty("result", "E00");
                return d;
            }
            case "GetServiceUrl": {
                JsonObject school = StubServers.school(q.get("org"));
                if (school == null) {
                    d.addProperty("result", "E03");
                    return d;
                }
                JsonObject url = new JsonObject();
                url.addProperty("suOrg", school.get("org").getAsString());
                String u = school.get("serviceUrl").getAsString();
                url.addProperty("suUrl", u.endsWith("/") ? u.substring(0, u.length() - 1) : u);
                d.add("serviceUrl", url);
                d.addProperty("result", "E00");
                return d;
            }
            default:
                return null;
        }
    }
}
