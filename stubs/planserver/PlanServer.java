// Stand-in for the app's server (not available here): a small HTTP server on a loopback port
// that answers the paths of the app's API the way the app's
// callers read them.
//
// - Requests are form POSTs (GET with a query string works too); the session travels as the
//   fields token/uid/uuid. Every answer is HTTP 200 with {"code", "msg", "data"}: code 200 and
//   msg "success" for success; 70001 when the token is unknown or missing where a session is
//   needed; 400 with the refusal's msg (also in data.msg); 404 for an unknown path.
// - State (users, sessions, SMS codes, bank cards, holdings, plans, wallet) lives in memory;
//   funds, portfolios, articles, the dictionary and the adverts come from data.json beside this
//   file (seed users: 13800000000/123456, fresh; 13900000000/123456, with holdings and a wallet).
//   Answers are computed from the request and that state.
// - Sign-in is plain: POST /user/send_code (account) keeps a random 6-digit code per phone (read
//   it with state().lastSmsCode(phone); main prints it), /user/register (account, code, password)
//   checks it, /user/login (account, password). Their answer hands out port/host/token/uid like
//   /v3/user/wx_register.
// - Strings "${base}" in data.json become this server's address; /img/NAME.png answers a small
//   generated picture and /page/NAME.html a plain page, so nothing points outside.
//
// Use: PlanServer s = PlanServer.start(0); ... s.baseUrl() ...; s.stop();
// or:  java -cp <classes> planserver.PlanServer [port]   (default 8080; blocks)
// The app caches "port" = "http://" and "host" = "127.0.0.1:<port>".
//
// Adding an endpoint: put it in the group class of its area (or a new group listed in
// registerAll) as  map.put("/path", req -> { State.User u = req.requireUser(); ...; return
// Json.obj("key", value); });  throw req.refuse("msg") to refuse.
package planserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

public final class PlanServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final Map<String, Endpoint> endpoints = new TreeMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private volatile boolean verbose;

    private PlanServer(int port, State state) throws IOException {
        this.state = state;
        registerAll(endpoints);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "planserver");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** The endpoint groups; a new group adds its register call here. */
    static void registerAll(Map<String, Endpoint> map) {
        StartEndpoints.register(map);
        UserEndpoints.register(map);
        HomeEndpoints.register(map);
        ContentEndpoints.register(map);
        MarketEndpoints.register(map);
        AccountEndpoints.register(map);
        OpenAccountEndpoints.register(map);
        ProfileEndpoints.register(map);
        PlanWalletEndpoints.register(map);
        IdentityEndpoints.register(map);
        PlanningEndpoints.register(map);
        OrderEndpoints.register(map);
        HoldingEndpoints.register(map);
        TradeEndpoints.register(map);
        ProductEndpoints.register(map);
        MessageEndpoints.register(map);
        ActivityEndpoints.register(map);
        HoldingPlanEndpoints.register(map);
        BrokerEndpoints.register(map);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the state from data.json. */
    public static PlanServer start(int port) {
        return start(port, State.load());
    }

    public static PlanServer start(int port, State state) {
        try {
            return new PlanServer(port, state);
        } catch (IOException e) {
            throw new IllegalStateException("planserver: cannot listen on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8080; the app's "port" + "host". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public State state() {
        return state;
    }

    /** The path -> endpoint registry (tests may add or replace entries). */
    public Map<String, Endpoint> endpoints() {
        return endpoints;
    }

    /** Prints one line per call (and the SMS codes sent). */
    public PlanServer verbose(boolean on) {
        verbose = on;
        return this;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                String name = path.substring("/img/".length());
                byte[] uploaded = state.upload(name);
                send(ex, name.endsWith(".jpg") ? "image/jpeg" : "image/png", uploaded != null ? uploaded : picture(name));
            } else if (path.startsWith("/page/")) {
                send(ex, "text/html; charset=utf-8", page(path.substring("/page/".length())));
            } else if (path.equals("/public/ip")) {
                // The applet's public-address lookup: the caller's address, as a script line around {"cip": ...}.
                String cip = ex.getRemoteAddress().getAddress().getHostAddress();
                send(ex, "application/javascript; charset=utf-8", ("var returnCitySN = {\"cip\": \"" + cip + "\"};").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(IdentityEndpoints.RESOURCE_PATH)) {
                send(ex, "application/zip", IdentityEndpoints.bankResource(state));
            } else {
                Map<String, String> fields = new LinkedHashMap<>();
                Request.parseForm(ex.getRequestURI().getRawQuery(), fields);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                byte[] raw = readAll(ex.getRequestBody());
                String body = new String(raw, StandardCharsets.UTF_8);
                if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                    Request.parseForm(body, fields);
                }
                Request req = new Request(path, fields, state, ex.getRequestHeaders().getFirst("Host"),
                        "127.0.0.1:" + port(), verbose);
                if (type != null && type.startsWith("multipart/form-data")) {
                    Request.parseMultipart(raw, type, fields, req.files);
                }
                String json = answer(req);
                if (verbose) {
                    System.out.println("[planserver] " + path + " " + masked(fields) + " -> "
                            + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
                }
                send(ex, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // the answer had already begun
            }
        } finally {
            ex.close();
        }
    }

    /** The fields with every *password* value hidden, for the log. */
    private static Map<String, String> masked(Map<String, String> fields) {
        Map<String, String> out = new LinkedHashMap<>(fields);
        for (Map.Entry<String, String> e : out.entrySet()) {
            if (e.getKey().toLowerCase().contains("password")) {
                e.setValue("***");
            }
        }
        return out;
    }

    /** The JSON text answering the request (also usable without HTTP). */
    public String answer(Request req) {
        Map<String, Object> out = new LinkedHashMap<>();
        Endpoint endpoint = endpoints.get(req.path);
        try {
            if (endpoint == null) {
                throw new Refusal(Refusal.NOT_FOUND, "接口不存在: " + req.path);
            }
            Object data;
            synchronized (state) {
                data = endpoint.handle(req);
            }
            out.put("code", 200);
            out.put("msg", "success");
            out.put("data", data == null ? new JsonObject() : data);
        } catch (Refusal r) {
            out.put("code", r.code);
            out.put("msg", r.getMessage());
            out.put("data", r.data);
        } catch (Exception e) {
            e.printStackTrace();
            out.put("code", Refusal.SERVER_ERROR);
            out.put("msg", "服务器出错啦,请稍后再试");
            out.put("data", Json.obj("msg", "服务器出错啦,请稍后再试"));
        }
        return gson.toJson(out).replace("${base}", req.baseUrl());
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A 160x100 PNG in a colour taken from the name, so each picture differs. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.35f, 0.95f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                boolean band = y > 40 && y < 60;
                img.setRGB(x, y, band ? color.darker().getRGB() : color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] page(String name) {
        String title = name.replace(".html", "").replace('<', ' ').replace('&', ' ');
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>planserver stand-in page</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    /** Starts on args[0] (default 8080), prints the address and serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        final PlanServer server = start(port).verbose(true);
        final CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            stopped.countDown();
        }));
        System.out.println("[planserver] serving " + server.baseUrl() + " (port \"http://\", host \"127.0.0.1:"
                + server.port() + "\")");
        stopped.await();
    }
}
