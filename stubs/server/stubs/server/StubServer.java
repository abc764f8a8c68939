/*
 * Stand-in for the app's server, which can't be had (see README, "Stand-ins"): a small HTTPS server
 * on a loopback address of this machine, answering the API v1 "json" actions (V1Actions), the
 * API v2 REST calls with their OAuth token and widget session, and the payments API (RestApi),
 * from an in-memory state (State) that the data file stubs/demo.json seeds.
 *
 * The app's hosts (R.string.app_host, R.string.app_host_v2 and the written-out auth, embed and
 * payment hosts) are names under .example; the run gives -Djdk.net.hosts.file=<build dir>/stub-hosts-<fork>
 * and a trust store holding the test certificate (surefire's argLine), and start() writes that hosts
 * file so that every name of HOSTS resolves to the address this server listens on (port 443).
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Security;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** The host names the app reaches, all resolved to this server. */
    public static final String V1_HOST = "app.service.example";
    public static final String V2_HOST = "api.service.example";
    public static final String AUTH_HOST = "auth.service.example";
    public static final String EMBED_HOST = "embed.service.example";
    public static final String PAY_HOST = "pay.example";
    /** The written-out host of the banned e-mail domains list (and its older one). */
    public static final String DOMAINS_HOST = "wwws.app.example";
    static final String[] HOSTS = {V1_HOST, V2_HOST, AUTH_HOST, EMBED_HOST, PAY_HOST, DOMAINS_HOST,
            "accounts.example", "legal.service.example"};

    private static final String IP_PROPERTY = "stubs.server.ip";
    private static final String STOP_PROPERTY = "stubs.server.stop";
    private static StubServer current;

    /** One request as the server received it. */
    public static final class Received {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final String body;
        /** For a v1 call: the simple name of its action class, else null. */
        public final String action;

        Received(String method, String host, String path, String query, String body, String action) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
            this.action = action;
        }

        @Override
        public String toString() {
            return method + " " + host + path + (action != null ? " " + action : "");
        }
    }

    public final State state = new State();
    /**
     * Every request since the last reset, oldest first, but refused v1 calls of earlier tests' apps.
     * Copy-on-write: a test iterates it while apps (of earlier tests too) add to it.
     */
    public final List<Received> received = new CopyOnWriteArrayList<>();
    private final HttpsServer server;
    private final V1Actions v1 = new V1Actions(state);
    private final RestApi rest = new RestApi(state);

    private StubServer(HttpsServer server) {
        this.server = server;
    }

    /**
     * Starts the server once for this JVM, loaded with stubs/demo.json, and points the app's hosts at
     * it. Later calls give the running server. The app's Application builds its API clients, and
     * asks for its v1 session, before a test method runs: a test class calls this in @BeforeClass,
     * then reset() or load() (which keep a session not signed in yet) for a state of its own.
     */
    public static synchronized StubServer start() {
        if (current == null) {
            // A server of another class loader (a Robolectric sandbox) stops first: the address stays
            // the same for the JVM, since InetAddress caches what the hosts file gave.
            Object stop = System.getProperties().get(STOP_PROPERTY);
            if (stop instanceof Runnable) {
                ((Runnable) stop).run();
            }
            try {
                current = bind();
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
            current.load("stubs/demo.json");
            System.getProperties().put(STOP_PROPERTY, (Runnable) current::stop);
        }
        return current;
    }

    private static StubServer bind() throws Exception {
        String hostsFile = System.getProperty("jdk.net.hosts.file");
        if (hostsFile == null) {
            throw new IllegalStateException("run with -Djdk.net.hosts.file=... (see README)");
        }
        SSLContext ssl = SSLContext.getInstance("TLS");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = "changeit".toCharArray();
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubs/server.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        ssl.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS engine sets its tables up once, at its first use, and fails to beside the
        // Conscrypt provider that Robolectric puts first: do it now, with Conscrypt aside for a moment
        java.security.Provider[] providers = Security.getProviders();
        Security.removeProvider("Conscrypt");
        try {
            ssl.createSSLEngine();
        } finally {
            for (int i = 0; i < providers.length; i++) {
                if (providers[i].getName().equals("Conscrypt")) {
                    Security.insertProviderAt(providers[i], i + 1);
                }
            }
        }

        String ip = System.getProperty(IP_PROPERTY);
        Random random = new Random();
        for (int attempt = 0; ; attempt++) {
            // Each JVM takes an address of its own in 127.0.0.0/8, so that runs side by side don't meet
            String candidate = ip != null ? ip
                    : "127." + (1 + random.nextInt(250)) + "." + random.nextInt(250) + "." + (1 + random.nextInt(250));
            try {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(
                        toBytes(candidate)), 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                https.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                StubServer stub = new StubServer(https);
                https.createContext("/", stub::handle);
                https.start();
                System.setProperty(IP_PROPERTY, candidate);
                StringBuilder hosts = new StringBuilder("127.0.0.1 localhost\n");
                for (String host : HOSTS) {
                    hosts.append(candidate).append(' ').append(host).append('\n');
                }
                Files.write(Paths.get(hostsFile), hosts.toString().getBytes(StandardCharsets.UTF_8));
                return stub;
            } catch (BindException e) {
                if (attempt > 20) {
                    throw e;
                }
                if (ip != null) {
                    Thread.sleep(100);
                }
            }
        }
    }

    private static byte[] toBytes(String ip) {
        String[] parts = ip.split("\\.");
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i]);
        }
        return bytes;
    }

    /** Stops the server; start() brings up a new one. */
    public synchronized void stop() {
        server.stop(0);
        synchronized (StubServer.class) {
            if (current == this) {
                current = null;
            }
        }
    }

    /**
     * Back to the data file stubs/demo.json, with no request recorded; signed-in v1 sessions end (apps
     * of earlier tests get ErrInvalidSession), a session not signed in yet and the v2 tokens stay.
     */
    public void reset() {
        load("stubs/demo.json");
    }

    /** Replaces the whole state by the one of a data file on the class path (the format of stubs/demo.json). */
    public void load(String resource) {
        state.load(resource);
        received.clear();
    }

    /**
     * Authorises a device for the user, as AuthorizeDeviceAction does, and gives its token: a test
     * stores it where the app keeps it and starts logged in (LoginDeviceAction, the OAuth token).
     */
    public String authorizeDevice(String email, String deviceId) {
        synchronized (state) {
            JsonObject user = state.userByEmail(email);
            JsonObject device = new JsonObject();
            device.addProperty("id", state.newId());
            device.addProperty("deviceId", deviceId);
            device.addProperty("name", "test device");
            device.addProperty("token", State.newToken());
            State.list(user, "devices").add(device);
            return device.get("token").getAsString();
        }
    }

    /** The user of this e-mail address in the state (JSON, as in the data file), for a test to read or change. */
    public JsonObject user(String email) {
        return state.userByEmail(email);
    }

    /** The requests received for v1 actions of this simple name (e.g. "UpdateTransactionAction"). */
    public List<JsonObject> actions(String simpleName) {
        List<JsonObject> found = new ArrayList<>();
        for (Received r : received) {
            if (simpleName.equals(r.action)) {
                found.add(V1Actions.parseRequest(r.body).getAsJsonObject("action"));
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            Reply reply;
            String action = null;
            synchronized (state) {
                if (host.equals(V1_HOST)) {
                    action = V1Actions.actionName(body);
                    reply = v1.handle(exchange.getRequestMethod(), path, body, exchange.getRequestHeaders());
                } else {
                    reply = rest.handle(host, exchange.getRequestMethod(), path, query, body,
                            exchange.getRequestHeaders());
                }
            }
            if (!reply.endedSession) {
                received.add(new Received(exchange.getRequestMethod(), host, path, query, body, action));
            }
            for (String cookie : reply.cookies) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
            reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
            byte[] bytes = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                exchange.getResponseBody().write(bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** What a handler answers. */
    static final class Reply {
        final int code;
        final String body;
        final String contentType;
        final List<String> cookies = new ArrayList<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        /** A refused v1 call of an app of an earlier test (its session ended or older than the state): not recorded. */
        boolean endedSession;

        Reply(int code, String body, String contentType) {
            this.code = code;
            this.body = body;
            this.contentType = contentType;
        }

        static Reply json(int code, Object body) {
            return new Reply(code, body == null ? null : body.toString(), "application/json; charset=utf-8");
        }
    }
}
