/*
 * Stand-in for the app's own servers (every host the code names): a small HTTP server on this
 * machine that answers each endpoint from the made-up city in stubs/data/city.json and from the
 * request's parameters, and serves the pictures they hand out from stubs/data. The app reaches it
 * through the setting in base.http.ServerUrl.
 */
package stubserver;

import com.bribevel.toh.base.http.ServerUrl;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {

    /** Answers one endpoint from the request's parameters and the city's data. */
    public interface Endpoint {
        String answer(Map<String, String> params, JsonObject city);
    }

    /** Key of the raw request body among the parameters. */
    public static final String BODY = "_body";

    /** Endpoints by the last segment of their path. */
    private static final Map<String, Endpoint> ENDPOINTS = new HashMap<String, Endpoint>();

    /** Each area's endpoints, one class each in this package; a start drops what a test put in. */
    private static void registerAll() {
        ENDPOINTS.clear();
        HighwayEndpoints.register();
        MobilityEndpoints.register();
        IntercityEndpoints.register();
        ServicesEndpoints.register();
        BusEndpoints.register();
        HomeEndpoints.register();
    }

    public static void register(String name, Endpoint endpoint) {
        ENDPOINTS.put(name, endpoint);
    }

    private final HttpServer server;
    private final JsonObject city;

    private StandInServer(JsonObject city) throws IOException {
        this.city = city;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port with stubs/data/city.json and points the app at it. */
    public static StandInServer start() throws IOException {
        registerAll();
        StandInServer stub = new StandInServer(CityData.get());
        System.setProperty(ServerUrl.BASE_PROPERTY, stub.url());
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty(ServerUrl.BASE_PROPERTY);
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // An address such as index.php?/event/locateHighway names its endpoint in the query.
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null && query.startsWith("/")) {
            path = query;
        }
        Map<String, String> params = parse(query);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        params.putAll(parse(body));
        // The raw request body, for endpoints that read XML (SOAP) rather than a form.
        params.put(BODY, body);
        // comprehensiveService/getInfo?serviceCode=... is keyed by its service code where one is registered.
        Endpoint endpoint = ENDPOINTS.get(params.get("serviceCode"));
        if (endpoint == null) {
            endpoint = ENDPOINTS.get(path.substring(path.lastIndexOf('/') + 1));
        }
        // A picture an endpoint hands out is a file under stubs/data at the same path.
        File picture = new File("stubs/data" + path);
        boolean found = endpoint != null || path.endsWith(".png") && picture.isFile();
        byte[] reply = endpoint != null ? endpoint.answer(params, city).getBytes(StandardCharsets.UTF_8)
                : found ? Files.readAllBytes(picture.toPath()) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", endpoint == null ? "image/png"
                : reply.length > 0 && reply[0] == '<' ? "text/xml; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(found ? 200 : 404, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        System.out.println("stand-in server at " + start().url());
        Thread.currentThread().join();
    }
}
