// Stands in for the app's own server (the API under api.php/main/, its H5/WAP pages and files).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on a free loopback port that keeps its data in memory ({@link Store}) and
 * computes each reply from the request and that data.
 * <p>
 * {@link #start()} binds 127.0.0.1 and sets the system property {@code xbc.server} to its base
 * URL (http://127.0.0.1:PORT/), which UriHelper reads for the app's hosts: each host becomes the
 * first path segment (http://127.0.0.1:PORT/copyapi/api.php/main/..., .../copyh5/..., .../m/...).
 * Once UriHelper has read it the app keeps that port, so a later start binds the same port again,
 * and tests clear the data with {@link #reset()} rather than restarting.
 * <p>
 * Endpoints: each service area is one class (SystemApi, UserApi...) whose register() adds its
 * paths with {@link #route}; a new area adds its register() to the static block below. Replies
 * are built with {@link Reply}, data kept in {@link Store}, pages in {@link Pages}. Tests read
 * the store under its lock (synchronized on {@link #store()}); an SMS code the server issued is
 * read with {@link #lastSmsCode(String)}.
 */
public class XbcServer {

    /** The system property that UriHelper reads. */
    public static final String PROPERTY = "xbc.server";
    /** Path of the API below the base URL. */
    public static final String API = "api.php/main/";

    /** One API endpoint: the reply it computes from the request and the store. */
    public interface Endpoint {
        Reply handle(Request request, Store store) throws Exception;
    }

    private static final Map<String, Endpoint> ROUTES = new HashMap<>();

    static {
        SystemApi.register();
        UserApi.register();
        CommonApi.register();
        HomeApi.register();
        DemandApi.register();
        QuoteApi.register();
        OrderApi.register();
        PayApi.register();
        HelpApi.register();
        ImApi.register();
        FeeApi.register();
    }

    private static HttpServer server;
    private static ExecutorService executor;
    private static volatile Store store = new Store();
    private static String baseUrl;

    /** Adds an API endpoint by its path below api.php/main/ (matched without regard to case). */
    public static void route(String path, Endpoint endpoint) {
        ROUTES.put(path.toLowerCase(Locale.ROOT), endpoint);
    }

    /**
     * Starts the server if it is not running and returns its port. It binds the port named in
     * xbc.server when that is set (and free), else a free one, and sets xbc.server.
     */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = bind(portFromProperty());
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "xbc-server");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.createContext("/", XbcServer::serve);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty(PROPERTY, baseUrl);
            // the shipped files' URLs name this port
            store = new Store();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Drops all data and starts again from the shipped data. */
    public static synchronized void reset() {
        store = new Store();
    }

    public static Store store() {
        return store;
    }

    /** The base URL, e.g. http://127.0.0.1:PORT/ (the same as xbc.server). */
    public static String baseUrl() {
        return baseUrl != null ? baseUrl : System.getProperty(PROPERTY, "http://127.0.0.1/");
    }

    /** The last SMS code issued for the phone, or null (no SMS is sent; tests read it here). */
    public static String lastSmsCode(String phone) {
        Store s = store;
        synchronized (s) {
            return s.lastSmsCode(phone);
        }
    }

    /** Runs the server until the process ends, printing its base URL. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println(baseUrl);
        Thread.currentThread().join();
    }

    private static int portFromProperty() {
        String url = System.getProperty(PROPERTY);
        if (url == null) return 0;
        try {
            return new java.net.URL(url).getPort();
        } catch (IOException e) {
            return 0;
        }
    }

    private static HttpServer bind(int port) throws IOException {
        if (port > 0) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                // taken: fall back to a free port
            }
        }
        return HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            // the first segment names the app's host (copyapi, copyh5, m...), see UriHelper
            String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
            path = java.net.URLDecoder.decode(path.startsWith("/") ? path.substring(1) : path, "UTF-8");
            if (!path.startsWith("files/") && !path.startsWith(API)) path = path.substring(path.indexOf('/') + 1);
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody());
            reply = dispatch(request);
        } catch (Exception e) {
            reply = Reply.html(500, Pages.page("服务器错误", "<p>" + Pages.esc(String.valueOf(e)) + "</p>"));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply dispatch(Request request) throws Exception {
        Store s = store;
        synchronized (s) {
            if (request.path.startsWith("files/")) {
                String[] parts = request.path.split("/");
                Store.StoredFile f = parts.length > 1 ? s.files.get(parts[1]) : null;
                return f == null ? Reply.notFound("文件不存在") : Reply.bytes(f.contentType, f.bytes);
            }
            if (request.path.startsWith(API)) {
                Endpoint endpoint = ROUTES.get(request.path.substring(API.length()).toLowerCase(Locale.ROOT));
                if (endpoint == null) return Reply.fail("接口不存在: " + request.path.substring(API.length()));
                return endpoint.handle(request, s);
            }
            return Pages.render(request, s);
        }
    }
}
