/*
 * Backend stand-in (the app's own server is not here): a small HTTP server on 127.0.0.1 that
 * answers the app's API calls from the in-memory Store, with {"Code":0,"Data":...} on success
 * and {"Code":1,"Message":...} on failure, and serves stubs/server/www for web pages.
 * Start: see README ("backend stand-in"); tests use shared().
 */
package backend.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class BackendServer {

    /**
     * The port that the app's res/values/config.xml points at.
     */
    public static final int DEFAULT_PORT = 18089;
    private static final Path ROOT = Paths.get("stubs", "server");

    private static BackendServer shared;

    public final Store store;
    private final HttpServer httpServer;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Set<String> rawPaths = new HashSet<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    public BackendServer(int port) throws IOException, InterruptedException {
        store = new Store(ROOT.resolve("seed"));
        httpServer = bind(port);
        httpServer.createContext("/", this::handle);
        UserApi.register(this);
        MessageApi.register(this);
        ProfileApi.register(this);
        CourseApi.register(this);
        VideoApi.register(this);
        MineApi.register(this);
        CertApi.register(this);
        httpServer.setExecutor(Executors.newCachedThreadPool());
        httpServer.start();
    }

    /**
     * Waits while another process (another test run) holds the port.
     */
    private static HttpServer bind(int port) throws IOException, InterruptedException {
        for (int attempt = 0; ; attempt++) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (BindException e) {
                if (attempt >= 600) throw e;
                Thread.sleep(1000);
            }
        }
    }

    /**
     * The server that tests share within one JVM, its state back at the seed.
     */
    public static synchronized BackendServer shared() throws IOException, InterruptedException {
        if (shared == null) {
            shared = new BackendServer(DEFAULT_PORT);
        }
        shared.store.reset();
        return shared;
    }

    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /**
     * An endpoint of another API than the app's own: its answer is sent as it is, without the
     * Code/Message/Data wrapper.
     */
    public void registerRaw(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        rawPaths.add(path);
    }

    /**
     * Requests under path go to handler as they come, for replies outside the {"Code","Data"}
     * form (the picture host that CertApi plays).
     */
    public void serve(String path, HttpHandler handler) {
        httpServer.createContext(path, handler);
    }

    /**
     * Where this server is reached, such as http://127.0.0.1:18089.
     */
    public String address() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            serveFile(exchange, path);
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        if (!"GET".equals(exchange.getRequestMethod())) {
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        JsonObject reply = new JsonObject();
        synchronized (store) {
            try {
                Object data = endpoint.handle(new Call(path, params, store));
                if (rawPaths.contains(path)) {
                    reply = gson.toJsonTree(data).getAsJsonObject();
                } else {
                    reply.addProperty("Code", 0);
                    reply.addProperty("Message", "");
                    reply.add("Data", gson.toJsonTree(data));
                }
            } catch (ApiError e) {
                reply.addProperty("Code", 1);
                reply.addProperty("Message", e.getMessage());
            }
        }
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " " + params + " -> " + reply.get("Code"));
        // Seeded addresses of this server's own files are written {server}.
        String json = gson.toJson(reply).replace("{server}", address());
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        Path www = ROOT.resolve("www").toAbsolutePath().normalize();
        Path file = www.resolve(path.substring(1)).normalize();
        if (!file.startsWith(www) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new BackendServer(port);
        System.out.println("[backend] listening on http://127.0.0.1:" + port);
    }
}
