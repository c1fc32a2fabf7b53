package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for every outside host the app calls, on one loopback port. The app's request
 * handlers send {@code https://HOST/path?q} to {@code http://127.0.0.1:PORT/HOST/path?q} (system
 * property {@code mgcommon.host}), so the first path segment names the host and the rest is the
 * path on it. Each host family has its own class; unknown hosts and routes answer 404 with a JSON
 * error. Images named in the data are served from {@code {base}/img/...} as generated PNGs.
 *
 * <p>Tests use {@link #startFromHostSetting()} (or {@link #start(int)}), read what reached the
 * server with {@link #requests()}, and clear the kept state with {@link #reset()}. The same
 * controls are served under {@code /_standin/} on the port, so a server started by another class
 * loader (another Robolectric sandbox) or process on that port is used the same way.
 */
public final class StandInServer {

    /** The system property holding the loopback base the app sends every request to. */
    public static final String HOST_PROPERTY = "mgcommon.host";

    private static final String CONTROL = "_standin";
    private static final Map<Integer, StandInServer> RUNNING = new HashMap<>();

    private final int port;
    private final String base;
    /** Null on a handle to a server that runs elsewhere on the port. */
    private HttpServer server;
    private ExecutorService executor;
    private final List<Request> log = new ArrayList<>();
    private final Map<String, Host> hosts = new LinkedHashMap<>();
    private final Set<String> down = new HashSet<>();
    private final CmsHost cms = new CmsHost();
    private final GeoIpHost geoIp = new GeoIpHost();

    private StandInServer(int port) {
        this.port = port;
        this.base = "http://127.0.0.1:" + port;
        MapsHost maps = new MapsHost();
        GatewayHost gateway = new GatewayHost();
        hosts.put("cms.example", cms);
        hosts.put("gateway.example", gateway);
        hosts.put("geoip.example", geoIp);
        hosts.put("maps.example", maps);
        hosts.put("api.map.baidu.example", maps);
        hosts.put("img", new ImageHost());
        hosts.put("gateway.example/apishell/v2/equipmentfinder/", new EquipmentFinderHost());
        hosts.put("gateway.example/apishell/v2/wheretobuy/", new WhereToBuyHost());
        MiGarageHost.register(hosts, gateway);
        CommunityHost.register(hosts);
        hosts.put("recommendations.example", new RecommendationPdfHost());
        hosts.put("sdk.norvavo.com", new BugReportHost());
    }

    /**
     * Starts the server on the loopback port. Starting a port that a stand-in server already
     * serves (in this JVM or another) returns that one.
     *
     * @throws IllegalStateException when something else holds the port.
     */
    public static synchronized StandInServer start(int port) {
        StandInServer running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        StandInServer standIn = new StandInServer(port);
        try {
            standIn.bind();
        } catch (BindException e) {
            if (!standIn.ping()) {
                throw new IllegalStateException("port " + port + " is held by something that is not the stand-in server", e);
            }
        } catch (IOException e) {
            throw new IllegalStateException("can't start the stand-in server on port " + port, e);
        }
        RUNNING.put(port, standIn);
        return standIn;
    }

    /**
     * Starts the server on the port of the loopback base in the system property
     * {@code mgcommon.host} (e.g. http://127.0.0.1:18765, which surefire sets).
     */
    public static StandInServer startFromHostSetting() {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            throw new IllegalStateException("system property " + HOST_PROPERTY + " is not set");
        }
        return start(URI.create(host).getPort());
    }

    /** Runs the server until the process ends: {@code java standin.StandInServer [port]}. */
    public static void main(String[] args) {
        StandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 18765);
        System.out.println("stand-in server on " + standIn.base());
    }

    /** @return the loopback base, e.g. "http://127.0.0.1:18765". */
    public String base() {
        return base;
    }

    public int port() {
        return port;
    }

    /** Stops the server (also one started elsewhere on the port). */
    public void stop() {
        synchronized (StandInServer.class) {
            RUNNING.remove(port);
        }
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        } else {
            control("POST", "stop", null, null);
        }
    }

    /** @return the requests received since the start or the last reset, oldest first. */
    public List<Request> requests() {
        if (server != null) {
            synchronized (this) {
                return new ArrayList<>(log);
            }
        }
        String json = control("GET", "requests", null, null);
        return Call.GSON.fromJson(json, new TypeToken<List<Request>>() { }.getType());
    }

    /**
     * @return the requests with that method (null: any) to that host (null: any) whose path
     * starts with the prefix (null: any).
     */
    public List<Request> requests(String method, String host, String pathPrefix) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests()) {
            if (request.is(method, host, pathPrefix)) {
                found.add(request);
            }
        }
        return found;
    }

    /** Forgets the requests and everything posted, and reads the data files again. */
    public void reset() {
        if (server == null) {
            control("POST", "reset", null, null);
            return;
        }
        synchronized (this) {
            log.clear();
            down.clear();
            Data.clear();
            for (Host host : new HashSet<>(hosts.values())) {
                host.reset();
            }
        }
    }

    /**
     * Changes sections of a market's global config at the CMS (e.g. {"app_version_info": {...}}),
     * as an editor would: they count as changed now, so a request with an older timestamp gets
     * them. A section given as null is removed.
     */
    public void patchConfig(String market, String sectionsJson) {
        if (server == null) {
            control("POST", "config", "market=" + encode(market), sectionsJson);
            return;
        }
        synchronized (this) {
            cms.patch(market, Call.GSON.fromJson(sectionsJson, JsonObject.class));
        }
    }

    /**
     * Places the addresses of a network (e.g. "127.0.0.0/8", where the app calls from) in a
     * country for the device-country lookup; ahead of the data file's networks.
     */
    public void setCountry(String network, String countryCode, String country) {
        JsonObject entry = new JsonObject();
        entry.addProperty("network", network);
        entry.addProperty("countryCode", countryCode);
        entry.addProperty("country", country);
        if (server == null) {
            control("POST", "geoip", null, entry.toString());
            return;
        }
        synchronized (this) {
            geoIp.add(entry);
        }
    }

    /** Makes a host unavailable (503 on every call) or available again. */
    public void setDown(String host, boolean isDown) {
        if (server == null) {
            control("POST", "down", "host=" + encode(host) + "&down=" + isDown, null);
            return;
        }
        synchronized (this) {
            if (isDown) {
                down.add(host.toLowerCase());
            } else {
                down.remove(host.toLowerCase());
            }
        }
    }

    private void bind() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * @return the host that answers the call: the one registered under the longest key that is
     * the call's host or its host and a leading part of its path (e.g.
     * "gateway.example/apishell/v2/equipmentfinder/"), or null.
     */
    private Host hostFor(Call call) {
        String target = call.host.toLowerCase() + call.path;
        String best = null;
        for (String key : hosts.keySet()) {
            boolean matches = key.contains("/") ? target.startsWith(key) : key.equals(call.host.toLowerCase());
            if (matches && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : hosts.get(best);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] route = route(path == null ? "/" : path);
        Call call = new Call(exchange, route[0], route[1], base);
        try {
            if (CONTROL.equals(call.host)) {
                control(call);
                return;
            }
            synchronized (this) {
                call.record = Request.of(call);
                log.add(call.record);
                Host host = hostFor(call);
                if (down.contains(call.host.toLowerCase())) {
                    call.error(503, call.host + " is unavailable");
                } else if (host == null) {
                    call.notFound("no stand-in for host " + call.host);
                } else {
                    host.handle(call);
                    if (!call.answered()) {
                        call.notFound("no route for " + call.method + " " + call.host + call.path);
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (!call.answered()) {
                call.error(500, e.toString());
            }
        } finally {
            if (Boolean.getBoolean("standin.verbose") && call.record != null) {
                System.out.println("stand-in: " + call.record);
            }
            exchange.close();
        }
    }

    /**
     * Splits "/HOST/rest" into host and "/rest". A leading segment naming this server itself
     * (a loopback URL sent through the host rewrite a second time) is dropped.
     */
    private String[] route(String path) {
        String rest = path.startsWith("/") ? path.substring(1) : path;
        while (rest.startsWith("127.0.0.1:" + port + "/") || rest.startsWith("localhost:" + port + "/")) {
            rest = rest.substring(rest.indexOf('/') + 1);
        }
        int slash = rest.indexOf('/');
        String host = slash < 0 ? rest : rest.substring(0, slash);
        return new String[]{host, slash < 0 ? "/" : rest.substring(slash)};
    }

    /** Serves the controls under /_standin/ (used by handles to this server from elsewhere). */
    private void control(Call call) throws IOException {
        String what = call.path.substring(1);
        synchronized (this) {
            if (what.equals("ping")) {
                JsonObject pong = new JsonObject();
                pong.addProperty("standin", true);
                pong.addProperty("base", base);
                call.json(200, pong);
            } else if (what.equals("requests")) {
                call.json(200, Call.GSON.toJsonTree(new ArrayList<>(log)));
            } else if (what.equals("reset") && call.method.equals("POST")) {
                reset();
                call.empty(204);
            } else if (what.equals("config") && call.method.equals("POST")) {
                patchConfig(call.param("market"), call.body);
                call.empty(204);
            } else if (what.equals("geoip") && call.method.equals("POST")) {
                geoIp.add(call.bodyObject());
                call.empty(204);
            } else if (what.equals("down") && call.method.equals("POST")) {
                setDown(call.param("host"), Boolean.parseBoolean(call.param("down")));
                call.empty(204);
            } else if (what.equals("stop") && call.method.equals("POST")) {
                call.empty(204);
                new Thread(this::stop, "stand-in stop").start();
            } else {
                call.notFound("no control " + call.method + " " + what);
            }
        }
    }

    private boolean ping() {
        try {
            JsonElement pong = Call.GSON.fromJson(control("GET", "ping", null, null), JsonElement.class);
            return pong.isJsonObject() && pong.getAsJsonObject().has("standin");
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Calls a control of the server on the port over HTTP. */
    private String control(String method, String what, String query, String body) {
        try {
            URL url = new URL(base + "/" + CONTROL + "/" + what + (query == null ? "" : "?" + query));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status >= 300) {
                throw new IllegalStateException("stand-in control " + what + " answered " + status);
            }
            return status == 204 ? "" : Call.readAll(connection.getInputStream());
        } catch (IOException e) {
            throw new IllegalStateException("can't reach the stand-in server on " + base, e);
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
