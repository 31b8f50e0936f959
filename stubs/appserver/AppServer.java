package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.xiang.yun.encode.EncodeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server, which can't be had: a small HTTP server on this machine (JDK
 * com.sun.net.httpserver) that the app's host setting (string app_host, or the system property app.host) points at.
 * Tests and the run command start it. It answers what unnamed.HttpClient reads: {"code": 0, "msg": "", "data": ...},
 * or a non-zero code with a message. Most of the app's paths and JSON keys are hidden (empty), so each route tells
 * its requests apart by what they carry; routes are services of their own (see {@link PushService}), added in
 * {@link #AppServer} or with {@link #add}.
 */
public final class AppServer {

    /**
     * One request as the routes see it: method, path (no leading slash), JSON body (or the query's fields), and the
     * type the app reads the answer as (header X-Response-Type, e.g. "OssTokenBean"; "" where not sent). Many paths
     * and keys reach the server empty, so the type is often what tells two requests apart.
     */
    public static final class Call {
        public final String method;
        public final String path;
        public final JSONObject body;
        public final String responseType;

        Call(String method, String path, JSONObject body, String responseType) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.responseType = responseType;
        }
    }

    /** A service's request: matches() picks it, answer() returns the response's data. */
    public interface Route {
        boolean matches(Call call);

        Object answer(Call call) throws Failure;
    }

    /** Ends a request with a non-zero code and a message. */
    public static final class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final int CODE_NO_ROUTE = 404;
    public static final int CODE_BAD_REQUEST = 400;

    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        }));
        new ReportService().addTo(this); // first: the SDK's Volley reports send no X-Response-Type
        new PushService().addTo(this);
        new AiFaceService().addTo(this);
        new MainTabService().addTo(this);
        new SessionService().addTo(this);
        new LoginService().addTo(this);
        new ThemeService().addTo(this);
        new AdConfigService().addTo(this);
        new AbTestService().addTo(this);
        new SdkService().addTo(this);
    }

    /** Starts a server on the loopback address; port 0 picks a free one. */
    public static AppServer start(int port) throws IOException {
        AppServer appServer = new AppServer(port);
        appServer.server.start();
        return appServer;
    }

    public AppServer add(Route route) {
        routes.add(route);
        return this;
    }

    /** Serves the requests under /prefix itself (raw bytes rather than the JSON answer of the routes). */
    public AppServer addRaw(String prefix, HttpHandler handler) {
        server.createContext("/" + prefix, handler);
        return this;
    }

    /** The host the app's setting takes: http://127.0.0.1:port/ */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject response = new JSONObject();
        try {
            Call call = read(exchange);
            Route route = null;
            for (Route r : routes) {
                if (r.matches(call)) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                throw new Failure(CODE_NO_ROUTE, "no service for " + call.method + " /" + call.path);
            }
            response.put("code", 0);
            response.put("msg", "");
            response.put("data", route.answer(call));
        } catch (Failure f) {
            response.put("code", f.code);
            response.put("msg", f.getMessage());
        }
        // an object met twice is written out twice: the app reads answers with org.json, which knows no "$ref"
        byte[] bytes = JSON.toJSONString(response, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Call read(HttpExchange exchange) throws IOException, Failure {
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        JSONObject body = new JSONObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                body.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        if (!text.isEmpty()) {
            body.putAll(parseBody(text));
        }
        String type = exchange.getRequestHeaders().getFirst("X-Response-Type");
        return new Call(exchange.getRequestMethod(), URLDecoder.decode(path, "UTF-8"), body, type == null ? "" : type);
    }

    /** A plain JSON body, or one encoded with EncodeUtils.encryptAesBody. */
    private static JSONObject parseBody(String text) throws Failure {
        try {
            return JSON.parseObject(text);
        } catch (JSONException | ClassCastException plainFailed) {
            String decoded = EncodeUtils.decryptAesBody(text);
            try {
                if (decoded != null) {
                    return JSON.parseObject(decoded);
                }
            } catch (JSONException | ClassCastException ignored) {
                // reported below
            }
            throw new Failure(CODE_BAD_REQUEST, "body is not JSON");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The folder of the server's stored data: the system property app.server.data, else stubs/appserver/data. */
    public static File dataDir() {
        return new File(System.getProperty("app.server.data", "stubs/appserver/data"));
    }

    /** A stored data file's text. */
    static String readData(String name) throws Failure {
        try {
            return new String(Files.readAllBytes(new File(dataDir(), name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new Failure(500, "no stored " + name + ": " + e.getMessage());
        }
    }

    /** Runs a server until the process ends: AppServer [port] (default 8940, the app's host setting). */
    public static void main(String[] args) throws IOException, InterruptedException {
        AppServer appServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8940);
        System.out.println("app server at " + appServer.url());
        Thread.currentThread().join();
    }
}
