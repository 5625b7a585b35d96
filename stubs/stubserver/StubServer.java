package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local stand-in for the two outside servers the app talks to: the postal web service behind
 * WsConfig (office coordinates and street search, served from a JSON data file) and the Google
 * directions XML service, reached through http.proxyHost/http.proxyPort pointing here. For tests
 * only; the settings carry the names of the environment variables the native library reads.
 */
public final class StubServer {
    private static final String JSON = "application/json; charset=utf-8", TEXT = "text/plain; charset=utf-8";
    private static final Locale AZ = Locale.forLanguageTag("az");
    private final HttpServer server;
    private final String coordinatesPrefix, streetPrefix, key, secret;
    private final JSONArray offices, streets;

    private StubServer(Map<String, String> s) throws IOException {
        URI base = URI.create(need(s, "POTNVANLAR_URL_REST_SERVICES"));
        String basePath = base.getPath() == null || base.getPath().isEmpty() ? "/" : base.getPath();
        coordinatesPrefix = basePath + need(s, "POTNVANLAR_SERVICE_GET_ALL_POSTAL_COORDINATES") + "/";
        streetPrefix = basePath + need(s, "POTNVANLAR_SERVICE_GET_POSTAL_CODE_BY_STREET_NAME") + "/";
        key = need(s, "POTNVANLAR_SERVICE_APP_KEY");
        secret = need(s, "POTNVANLAR_SERVICE_APP_SECRET");
        try {
            JSONObject data = new JSONObject(Files.readString(Paths.get(need(s, "POTNVANLAR_STUB_DATA"))));
            offices = data.getJSONArray("offices");
            streets = data.getJSONArray("streets");
        } catch (JSONException e) {
            throw new IOException("Bad data file: " + e.getMessage(), e);
        }
        int port = base.getPort() < 0 ? 80 : base.getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static StubServer start(Map<String, String> settings) throws IOException {
        StubServer stub = new StubServer(settings);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        InetSocketAddress address = start(System.getenv()).server.getAddress();
        System.out.println("StubServer listening on http://" + address.getHostString() + ":" + address.getPort());
    }

    private static String need(Map<String, String> settings, String name) {
        return Objects.requireNonNull(settings.get(name), "Missing setting " + name);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String[] credentials = path.startsWith(coordinatesPrefix)
                    ? path.substring(coordinatesPrefix.length()).split("/", -1) : new String[0];
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 404, TEXT, "Not found");
            } else if ("/maps/api/directions/xml".equals(path)) {
                send(ex, 200, "text/xml; charset=utf-8", directions(ex.getRequestURI().getRawQuery()));
            } else if (credentials.length == 2) {
                boolean ok = credentials[0].equals(key) && credentials[1].equals(secret);
                send(ex, 200, JSON, ok ? envelope(0, "", offices)
                        : envelope(1, "Invalid application key or secret", new JSONArray()));
            } else if (path.startsWith(streetPrefix)) {
                String text = path.substring(streetPrefix.length()).toLowerCase(AZ);
                JSONArray found = new JSONArray();
                for (int i = 0; i < streets.length() && !text.isEmpty(); i++) {
                    if (streets.getJSONObject(i).optString("address").toLowerCase(AZ).contains(text)) {
                        found.put(streets.getJSONObject(i));
                    }
                }
                send(ex, 200, JSON, found.length() > 0 ? envelope(0, "", found)
                        : envelope(2, "No postal code found for this street", found));
            } else {
                send(ex, 404, TEXT, "Not found");
            }
        } catch (JSONException | RuntimeException e) {
            send(ex, 500, TEXT, "Stub error: " + e);
        } finally {
            ex.close();
        }
    }

    private static String envelope(int code, String message, JSONArray response) throws JSONException {
        JSONObject fault = new JSONObject().put("faultCode", code).put("faultString", message);
        return new JSONObject().put("fault", fault).put("response", response).toString();
    }

    /** Straight-line route [origin, destination]; polyline characters (63..126) need no XML escaping. */
    private static String directions(String rawQuery) {
        // Unlike the real directions service, this resolves no addresses, so a place name as
        // origin or destination yields INVALID_REQUEST. It returns only an overview polyline, with
        // no legs or steps. ZERO_RESULTS here means both ends rounded to the same 1e-5 degree
        // point.
        String status, route = "";
        try {
            Map<String, String> query = new HashMap<>();
            for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
                String[] kv = pair.split("=", 2);
                query.putIfAbsent(kv[0], kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : null);
            }
            int[] from = point(query.get("origin")), to = point(query.get("destination"));
            status = from[0] == to[0] && from[1] == to[1] ? "ZERO_RESULTS" : "OK";
            if (status.equals("OK")) {
                StringBuilder points = encode(encode(new StringBuilder(), from[0]), from[1]);
                encode(encode(points, to[0] - from[0]), to[1] - from[1]);
                route = "<route><overview_polyline><points>" + points + "</points></overview_polyline></route>";
            }
        } catch (IllegalArgumentException e) {
            status = "INVALID_REQUEST";
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DirectionsResponse><status>" + status + "</status>"
                + route + "</DirectionsResponse>";
    }

    /** "LAT,LNG" as round(deg * 1e5); IllegalArgumentException when missing, unparsable or out of range. */
    private static int[] point(String value) {
        String[] parts = value == null ? new String[0] : value.split(",", -1);
        double lat = parts.length == 2 ? Double.parseDouble(parts[0].trim()) : Double.NaN;
        double lng = parts.length == 2 ? Double.parseDouble(parts[1].trim()) : Double.NaN;
        if (!(Math.abs(lat) <= 90 && Math.abs(lng) <= 180)) {
            throw new IllegalArgumentException("Expected LAT,LNG");
        }
        return new int[] {(int) Math.round(lat * 1e5), (int) Math.round(lng * 1e5)};
    }

    private static StringBuilder encode(StringBuilder out, int delta) {
        int v = delta < 0 ? ~(delta << 1) : delta << 1;
        for (; v >= 0x20; v >>= 5) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
        }
        return out.append((char) (v + 63));
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, head ? -1 : bytes.length);
        if (!head) {
            ex.getResponseBody().write(bytes);
        }
    }
}
