/*
 * Stand-in (not the real back end): a small HTTP/1.1 + websocket server on 127.0.0.1 that answers the app's REST
 * calls from a route table and carries STOMP frames over websockets (Broker). Each group of endpoints sits in a file
 * of its own under com/elnetia/standin/routes/ (a class implementing Server.Routes); the server finds those files at
 * start. Answers come from the request and a little state (State), never one canned body.
 */
package com.elnetia.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.JarURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;

/**
 * Accepts connections on a loopback port and serves HTTP/1.1 requests one after another on each,
 * reading the request line, headers and body and passing them to dispatch, which asks Router for
 * the best-ranked route matching method and path. A request with Upgrade: websocket leaves this
 * loop and goes to Broker with the SocketHandler chosen for its path. startOnce loads the route
 * classes before opening the socket, so the table is filled before the first request; router() and
 * the copy-on-write lists let more routes be added later. A handler's result becomes a Reply, and
 * a thrown exception becomes a 500 JSON reply.
 */
public final class Server {
    /** Each file under com/elnetia/standin/routes/ implements this; it needs a public no-argument constructor. */
    public interface Routes {
        void register(Router router);
    }

    /** Answers one request: a Reply, a String (sent as JSON text) or any object (sent as its JSON). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static String baseUrl;
    private static final Router ROUTER = new Router();

    private Server() {}

    /** Starts the server unless this JVM runs one already; answers the base URL (see StandIn). */
    public static synchronized String startOnce() throws IOException {
        if (baseUrl != null) return baseUrl;
        loadRoutes();
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    pool.execute(() -> serve(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
        baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        System.setProperty(StandIn.PROPERTY, baseUrl);
        System.out.println("stand-in server: " + baseUrl + " (" + ROUTER.size() + " routes)");
        return baseUrl;
    }

    /** The route table; route files register into it (tests may add to it too). */
    public static Router router() {
        return ROUTER;
    }

    // Each class file directly under com/elnetia/standin/routes/ that implements Routes registers its endpoints.
    private static void loadRoutes() throws IOException {
        String folder = "com/elnetia/standin/routes/";
        ClassLoader loader = Server.class.getClassLoader();
        List<String> names = new ArrayList<>();
        for (Enumeration<URL> urls = loader.getResources(folder); urls.hasMoreElements(); ) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                if (files != null) for (String f : files) names.add(f);
            } else if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String n = entries.nextElement().getName();
                    if (n.startsWith(folder) && n.indexOf('/', folder.length()) < 0) names.add(n.substring(folder.length()));
                }
            }
        }
        java.util.Collections.sort(names);
        for (String f : names) {
            if (!f.endsWith(".class") || f.contains("$")) continue;
            try {
                Class<?> c = loader.loadClass("com.elnetia.standin.routes." + f.substring(0, f.length() - 6));
                if (Routes.class.isAssignableFrom(c)) ((Routes) c.getDeclaredConstructor().newInstance()).register(ROUTER);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("route file " + f, e);
            }
        }
    }

    /** Routes by method and path. A pattern with a leading '/' matches the whole path; one without matches the
     *  path's last segments, so whatever prefix a base URL adds (api/, a country) is taken. {name} takes a segment. */
    public static final class Router {
        private final List<Route> routes = new CopyOnWriteArrayList<>();
        private final List<SocketRoute> sockets = new CopyOnWriteArrayList<>();

        public Router get(String pattern, Handler h) { return route("GET", pattern, h); }
        public Router post(String pattern, Handler h) { return route("POST", pattern, h); }
        public Router put(String pattern, Handler h) { return route("PUT", pattern, h); }
        public Router delete(String pattern, Handler h) { return route("DELETE", pattern, h); }

        public Router route(String method, String pattern, Handler h) {
            routes.add(new Route(method, pattern, h));
            return this;
        }

        /** A websocket endpoint (same path rules) whose STOMP frames go to the given handler; every other
         *  websocket path gets the plain broker (Broker.SocketHandler's defaults). */
        public Router socket(String pattern, Broker.SocketHandler h) {
            sockets.add(new SocketRoute(new Route("GET", pattern, null), h));
            return this;
        }

        int size() { return routes.size() + sockets.size(); }

        Route find(String method, String path, Map<String, String> params) {
            Route best = null;
            Map<String, String> bestParams = null;
            for (Route r : routes) {
                if (!r.method.equals(method)) continue;
                Map<String, String> p = r.match(path);
                if (p != null && (best == null || r.rank() > best.rank())) {
                    best = r;
                    bestParams = p;
                }
            }
            if (bestParams != null) params.putAll(bestParams);
            return best;
        }

        Broker.SocketHandler socketFor(String path) {
            SocketRoute best = null;
            for (SocketRoute s : sockets) {
                if (s.route.match(path) != null && (best == null || s.route.rank() > best.route.rank())) best = s;
            }
            return best == null ? new Broker.SocketHandler() {} : best.handler;
        }
    }

    private static final class SocketRoute {
        final Route route;
        final Broker.SocketHandler handler;
        SocketRoute(Route route, Broker.SocketHandler handler) { this.route = route; this.handler = handler; }
    }

    static final class Route {
        final String method;
        final boolean whole;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.whole = pattern.startsWith("/");
            this.segments = trim(pattern).split("/");
            this.handler = handler;
        }

        // Longer patterns win; between equal lengths, the one with fewer {captures}.
        int rank() {
            int captures = 0;
            for (String s : segments) if (s.startsWith("{")) captures++;
            return segments.length * 100 - captures;
        }

        Map<String, String> match(String path) {
            String[] parts = trim(path).split("/");
            if (parts.length < segments.length || (whole && parts.length != segments.length)) return null;
            int off = parts.length - segments.length;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) params.put(s.substring(1, s.length() - 1), decode(parts[off + i]));
                else if (!s.equals(parts[off + i])) return null;
            }
            return params;
        }

        private static String trim(String p) {
            int a = 0, b = p.length();
            while (a < b && p.charAt(a) == '/') a++;
            while (b > a && p.charAt(b - 1) == '/') b--;
            return p.substring(a, b);
        }
    }

    /** One request, as a handler sees it. */
    public static final class Call {
        public final String method;
        public final String path;
        private final Map<String, String> query;
        private final Map<String, String> headers;
        private final Map<String, String> pathParams;
        private final String body;
        private JsonObject json;

        Call(String method, String path, Map<String, String> query, Map<String, String> headers,
             Map<String, String> pathParams, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.pathParams = pathParams;
            this.body = body;
        }

        public String header(String name) { return headers.get(name.toLowerCase(Locale.ROOT)); }
        public String query(String name) { return query.get(name); }
        public String body() { return body; }

        /** The body as a JSON object (empty when the body is no JSON object). */
        public JsonObject json() {
            if (json == null) {
                JsonElement e = null;
                try {
                    e = body.isEmpty() ? null : JsonParser.parseString(body);
                } catch (RuntimeException notJson) {
                    // a form or plain text body
                }
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        /** A value by name: a {path} segment, then the query, then a form field, then a top-level JSON field. */
        public String param(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            if (query.containsKey(name)) return query.get(name);
            String type = header("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                String v = parseQuery(body).get(name);
                if (v != null) return v;
            }
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The access token the app sends (sf-access-token, accessToken, Authorization: Bearer, or the cookie). */
        public String token() {
            for (String h : new String[] {"sf-access-token", "accesstoken", "token"}) {
                if (header(h) != null && !header(h).isEmpty()) return header(h);
            }
            String auth = header("authorization");
            if (auth != null) return auth.startsWith("Bearer ") ? auth.substring(7) : auth;
            String cookie = header("cookie");
            if (cookie != null) {
                for (String c : cookie.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("accessToken")) return kv[1];
                }
            }
            return null;
        }

        /** The signed-in user of this request, or null. */
        public State.User user() { return State.get().userByToken(token()); }
    }

    /** An answer with a status, headers and a body. */
    public static final class Reply {
        final int status;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        private Reply(int status, String body) {
            this(status, body.getBytes(StandardCharsets.UTF_8));
        }

        private Reply(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }

        /** The app's envelope (BaseResponse / HTTPResponse): bizCode 10000, a message, the data. */
        public static Reply ok(Object data) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bizCode", 10000);
            m.put("message", "success");
            m.put("data", data);
            return json(200, m);
        }

        /** The same envelope with a business error (HTTP 200, as the back end answers such errors). */
        public static Reply fail(int bizCode, String message) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bizCode", bizCode);
            m.put("message", message);
            m.put("data", null);
            return json(200, m);
        }

        public static Reply json(int status, Object body) {
            return new Reply(status, body instanceof String ? (String) body : GSON.toJson(body))
                    .header("Content-Type", "application/json; charset=utf-8");
        }

        public static Reply text(int status, String contentType, String body) {
            return new Reply(status, body).header("Content-Type", contentType);
        }

        public static Reply bytes(int status, String contentType, byte[] body) {
            return new Reply(status, body).header("Content-Type", contentType);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    // ---- HTTP/1.1 over one connection (keep-alive), or a websocket upgrade ----

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                String requestLine = readLine(in);
                // An empty line in place of the request line ends the connection here, whereas an
                // HTTP/1.1 server is expected to skip at least one such line before a request.
                if (requestLine == null || requestLine.isEmpty()) return;
                String[] rl = requestLine.split(" ");
                Map<String, String> headers = new TreeMap<>();
                for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                    int c = line.indexOf(':');
                    // A header sent twice keeps only its last value in this map, where HTTP/1.1
                    // lets a server join repeated fields into one comma-separated value.
                    if (c > 0) headers.put(line.substring(0, c).trim().toLowerCase(Locale.ROOT), line.substring(c + 1).trim());
                }
                String target = rl[1];
                int q = target.indexOf('?');
                String path = q < 0 ? target : target.substring(0, q);
                Map<String, String> query = parseQuery(q < 0 ? "" : target.substring(q + 1));
                if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                    Broker.get().open(s, in, out, path, query, headers, ROUTER.socketFor(path));
                    return;
                }
                String body = new String(readBody(in, headers), StandardCharsets.UTF_8);
                Reply reply = dispatch(rl[0], path, query, headers, body);
                byte[] bytes = reply.body;
                // The reason phrase is just OK below 400 and Error from 400 up, not the standard
                // phrase of the status, such as Not Found for 404.
                StringBuilder head = new StringBuilder("HTTP/1.1 ").append(reply.status).append(' ')
                        .append(reply.status < 400 ? "OK" : "Error").append("\r\n");
                for (Map.Entry<String, String> h : reply.headers.entrySet()) head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
                head.append("Content-Length: ").append(bytes.length).append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
                out.flush();
                // Only an explicit Connection: close ends the loop; an HTTP/1.0 request without
                // keep-alive, which by HTTP rules implies closing, still leaves the connection
                // open for another request.
                if ("close".equalsIgnoreCase(headers.get("connection"))) return;
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    static Reply dispatch(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
        Map<String, String> params = new LinkedHashMap<>();
        Route route = ROUTER.find(method, path, params);
        if (route == null) {
            System.err.println("stand-in server: no route for " + method + " " + path);
            return Reply.json(404, Map.of("bizCode", 404, "message", "no stand-in route for " + method + " " + path));
        }
        try {
            Object r = route.handler.handle(new Call(method, path, query, headers, params, body));
            return r instanceof Reply ? (Reply) r : Reply.json(200, r);
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.json(500, Map.of("bizCode", 500, "message", String.valueOf(e)));
        }
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int e = pair.indexOf('=');
            m.put(decode(e < 0 ? pair : pair.substring(0, e)), e < 0 ? "" : decode(pair.substring(e + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                body.write(readExactly(in, size));
            }
            readLine(in);
        } else if (headers.containsKey("content-length")) {
            body.write(readExactly(in, Integer.parseInt(headers.get("content-length"))));
        }
        return body.toByteArray();
    }

    static byte[] readExactly(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int off = 0; off < n; ) {
            int r = in.read(b, off, n - off);
            if (r < 0) throw new IOException("closed");
            off += r;
        }
        return b;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return line.size() == 0 ? null : line.toString("UTF-8");
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }
}
