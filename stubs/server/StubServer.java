/*
 * Stand-in for the app's API server: a small working replacement on JDK com.sun.net.httpserver that
 * answers the app's *.action calls, the multipart uploads and the file downloads from an in-memory
 * store seeded from stubs/server/seed.json. Requests and replies use the app's own ContentCipher.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import li.zhixiang.lframework.http.ContentCipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Routes {@code /<action>.action} by the JSON "m" inside the {@code content} field to one handler per
 * "action/m" key, {@code /upload/*} and {@code /upload6/*} to the file store, {@code /file/<uuid>}
 * to the stored bytes and {@code *.html} to the static pages in stubs/server/pages/. A new method is
 * one {@link #on} or {@link #onSession} line plus its handler.
 */
public class StubServer {

    /** The port R.string.app_host and the upload/download strings point at. */
    public static final int DEFAULT_PORT = 18080;

    /** Computes the reply of one method from the request and the store. */
    public interface Handler {
        Reply handle(Call call, Store store) throws Exception;
    }

    private static class Route {
        final Handler handler;
        final boolean needsSession;

        Route(Handler handler, boolean needsSession) {
            this.handler = handler;
            this.needsSession = needsSession;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Route> routes = new LinkedHashMap<String, Route>();
    private final Store store;
    private HttpServer http;
    private ExecutorService executor;

    public StubServer(Store store) {
        this.store = store;
        AccountHandlers.register(this);
        HouseHandlers.register(this);
        SearchHandlers.register(this);
        PublishHandlers.register(this);
        ContractHandlers.register(this);
        LandlordAccountHandlers.register(this);
        MessageHandlers.register(this);
    }

    /** Loads the seed (system property stub.seed, else stubs/server/seed.json) and serves on port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(Store.load(seedPath()));
        server.listen(port);
        return server;
    }

    public static Path seedPath() {
        return Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port() + "/ (seed " + seedPath() + ")");
    }

    /** Registers a method that needs no session. */
    public void on(String action, String method, Handler handler) {
        routes.put(action + "/" + method, new Route(handler, false));
    }

    /** Registers a method whose user_id and user_token must match a session; the call then carries the user. */
    public void onSession(String action, String method, Handler handler) {
        routes.put(action + "/" + method, new Route(handler, true));
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes("UTF-8"));
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The store behind this server (tests read and change it). */
    public Store store() {
        return store;
    }

    /** The last verify code "sent by SMS" to this number, or null. */
    public String sentCode(String mobile) {
        synchronized (store) {
            return store.sentCode(mobile);
        }
    }

    private void serve(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/upload/") || path.startsWith("/upload6/")) {
            upload(exchange);
        } else if (path.startsWith("/file/")) {
            download(exchange, path.substring("/file/".length()));
        } else if (path.endsWith("/contract.action") && "GET".equalsIgnoreCase(exchange.getRequestMethod())) {
            // The contract page the app shows in a WebView (PreviewContractActivity).
            Map<String, String> query = new HashMap<String, String>();
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            String page;
            synchronized (store) {
                page = ContractHandlers.contractPage(query, store);
            }
            send(exchange, page == null ? 404 : 200, "text/html; charset=UTF-8",
                    (page == null ? "no such contract" : page).getBytes("UTF-8"));
        } else if (path.endsWith(".action")) {
            String action = path.substring(path.lastIndexOf('/') + 1);
            Reply reply = dispatch(action, readContent(exchange));
            byte[] body = ContentCipher.encrypt(GSON.toJson(reply.body())).getBytes("UTF-8");
            send(exchange, 200, "text/plain; charset=UTF-8", body);
        } else if (path.endsWith(".html") && Files.isRegularFile(Paths.get("stubs/server/pages", path))) {
            // The app's web pages (R.string.url_*): static files, the query string ignored.
            send(exchange, 200, "text/html; charset=UTF-8", Files.readAllBytes(Paths.get("stubs/server/pages", path)));
        } else {
            send(exchange, 404, "text/plain; charset=UTF-8", "not found".getBytes("UTF-8"));
        }
    }

    /** Decrypts the content field and runs the handler of "action/m"; never throws. */
    Reply dispatch(String action, String content) {
        JsonObject params;
        try {
            JsonElement parsed = content == null ? null : JsonParser.parseString(ContentCipher.decrypt(content));
            if (parsed == null || !parsed.isJsonObject()) {
                return Reply.fail(0, "bad request");
            }
            params = parsed.getAsJsonObject();
        } catch (Exception e) {
            return Reply.fail(0, "bad request");
        }
        Call call = new Call(action, Store.str(params, "m"), params);
        Route route = routes.get(action + "/" + call.method);
        if (route == null) {
            return Reply.fail(0, "unknown method");
        }
        synchronized (store) {
            if (route.needsSession) {
                String userId = call.str("user_id");
                String token = call.str("user_token");
                JsonObject user = userId == null ? null : store.userById(userId);
                if (user == null || token == null || !userId.equals(store.sessionUser(token))) {
                    return Reply.fail(0, "用户不存在，请重新登录");
                }
                call.user = user;
            }
            try {
                return route.handler.handle(call, store);
            } catch (Exception e) {
                e.printStackTrace();
                return Reply.fail(0, "server error: " + e);
            }
        }
    }

    /** Multipart POST with one part "file": stores the bytes and answers {"code":"1","data":{md5: uuid}}. */
    private void upload(HttpExchange exchange) throws Exception {
        byte[] file = null;
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            file = Multipart.part(exchange.getRequestHeaders().getFirst("Content-Type"),
                    readAll(exchange.getRequestBody()), "file");
        }
        JsonObject reply = new JsonObject();
        if (file == null) {
            reply.addProperty("code", "0");
            reply.addProperty("msg", "no file part");
        } else {
            String uuid;
            synchronized (store) {
                uuid = store.putFile(file);
            }
            JsonObject data = new JsonObject();
            data.addProperty(Store.md5Hex(file), uuid);
            reply.addProperty("code", "1");
            reply.add("data", data);
        }
        send(exchange, 200, "text/plain; charset=UTF-8", ContentCipher.encrypt(GSON.toJson(reply)).getBytes("UTF-8"));
    }

    private void download(HttpExchange exchange, String uuid) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.file(uuid);
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain; charset=UTF-8", "no such file".getBytes("UTF-8"));
        } else {
            send(exchange, 200, "image/jpeg", bytes);
        }
    }

    /** The content field from the query string or the form body (a body value wins). */
    private static String readContent(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8"), fields);
        }
        return fields.get("content");
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
