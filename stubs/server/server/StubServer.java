// Stand-in for the app's backend, which can't be had: one small HTTP/HTTPS server on 127.0.0.1
// (ports 80 and 443) that routes by path, ignoring host and the case of the path, and answers each
// route with a JSON reply in the shape the app parses. Routes live in the *Routes classes; each is
// one handler method registered here with route(path, handler).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** A route: takes the request, returns a reply map (sent as JSON) or a {@link Raw} reply. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** A non-JSON reply: an HTML page or a stored file. */
    public static final class Raw {
        final int code;
        final String type;
        final byte[] bytes;

        public Raw(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Thrown by a handler (or a helper it calls) to end the request with this reply. */
    public static final class Halt extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final Map<String, Object> reply;

        public Halt(Map<String, Object> reply) {
            super(String.valueOf(reply.get("msg")), null, false, false);
            this.reply = reply;
        }
    }

    private static final Map<String, Handler> routes = new LinkedHashMap<>();
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private static boolean started;
    private static final AtomicInteger answering = new AtomicInteger();
    private static volatile long lastAnswered;

    private StubServer() {
    }

    /**
     * Adds a route. The path is matched ignoring case; an index.php route is written with its
     * m, c and a parameters ("/index.php?m=Home&c=Api&a=x"); a path ending in "*" matches by prefix.
     */
    public static void route(String path, Handler handler) {
        routes.put(path.toLowerCase(), handler);
    }

    /** A JSON reply: status, msg, then the given name/value pairs. */
    public static Map<String, Object> reply(int status, String msg, Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        Store.load(System.getProperty("stub.seed", "stubs/server/seed.json"));
        UserRoutes.register();
        FileRoutes.register();
        HomeRoutes.register();
        SportsRoutes.register();
        GroupRoutes.register();
        GroupContentRoutes.register();
        CourseRoutes.register();
        HealthRoutes.register();
        MonitorRoutes.register();
        ServiceRoutes.register();
        ShopRoutes.register();
        RecruitRoutes.register();
        MessageRoutes.register();
        AssessmentRoutes.register();
        ExerciseRoutes.register();
        KeepRoutes.register();
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            http.createContext("/", StubServer::handle);
            http.setExecutor(pool);
            http.start();
            log("[stub] listening on http://127.0.0.1:80");
        } catch (Exception e) {
            log("[stub] cannot listen on port 80: " + e);
        }
        String keystore = System.getProperty("stub.keystore");
        if (keystore == null) {
            log("[stub] no -Dstub.keystore, HTTPS not started");
            return;
        }
        try {
            char[] pass = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            // sets up the JDK's TLS classes now, before Robolectric puts its own security provider first
            ssl.createSSLEngine();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", StubServer::handle);
            https.setExecutor(pool);
            https.start();
            log("[stub] listening on https://127.0.0.1:443");
        } catch (Exception e) {
            log("[stub] cannot listen on port 443: " + e);
        }
    }

    public static void main(String[] args) {
        start();
    }

    static void log(String line) {
        System.out.println(line);
    }

    private static Handler find(String key) {
        Handler h = routes.get(key);
        if (h != null) {
            return h;
        }
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("*") && key.startsWith(k.substring(0, k.length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    /**
     * Waits (at most maxMillis) until no request is being answered and none was answered in the last
     * quietMillis, so that the replies have reached the app.
     */
    static void awaitQuiet(long quietMillis, long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < end
                && (answering.get() > 0 || System.currentTimeMillis() - lastAnswered < quietMillis)) {
            Thread.sleep(10);
        }
    }

    private static void handle(HttpExchange ex) {
        answering.incrementAndGet();
        Object out;
        try {
            Request r = new Request(ex);
            String key = r.path.toLowerCase();
            if (key.equals("/index.php")) {
                key = "/index.php?m=" + r.get("m") + "&c=" + r.get("c") + "&a=" + r.get("a");
                key = key.toLowerCase();
            }
            boolean tls = ex instanceof HttpsExchange;
            if (!tls) {
                // keeps each token or phone number that a request sent in the clear, for /sent_in_clear
                for (String who : new String[] {r.get("key"), r.get("phone")}) {
                    if (!who.isEmpty()) {
                        Store.insert("sent_in_clear", null, Store.record("who", who, "path", r.path));
                    }
                }
            }
            Handler h = find(key);
            if (h == null) {
                out = new Raw(404, null, json(reply(0, "not found")));
            } else {
                // One request at a time touches the store.
                synchronized (Store.class) {
                    try {
                        out = h.handle(r);
                    } catch (Halt halt) {
                        out = halt.reply;
                    }
                }
            }
            log("[stub] " + ex.getRequestMethod() + " " + (tls ? "https://" : "http://") + r.host + ex.getRequestURI() + " -> " + describe(out));
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, null, json(reply(0, String.valueOf(e))));
        }
        try {
            Raw raw = out instanceof Raw ? (Raw) out : new Raw(200, null, json(out));
            ex.getResponseHeaders().set("Content-Type",
                    raw.type != null ? raw.type : "application/json; charset=utf-8");
            ex.sendResponseHeaders(raw.code, raw.bytes.length == 0 ? -1 : raw.bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.bytes);
            }
        } catch (Exception e) {
            log("[stub] cannot send reply: " + e);
        } finally {
            ex.close();
            lastAnswered = System.currentTimeMillis();
            answering.decrementAndGet();
        }
    }

    private static byte[] json(Object o) {
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static String describe(Object out) {
        if (out instanceof Raw) {
            Raw raw = (Raw) out;
            return raw.code + (raw.type != null ? " " + raw.type : " " + new String(raw.bytes, StandardCharsets.UTF_8));
        }
        Map<?, ?> m = (Map<?, ?>) out;
        return m.get("status") + " " + m.get("msg");
    }
}
