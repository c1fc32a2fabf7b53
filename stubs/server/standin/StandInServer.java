// Part of the stand-in server (tests only): the loopback server that stands in for every outside host the app calls.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Stands in for every outside host the app calls, on one loopback port. The app's request
 * handlers send {@code https://HOST/path?q} to {@code http://127.0.0.1:PORT/HOST/path?q} (system
 * property {@code mgcommon.host}), so the first path segment names the host and the rest is the
 * path on it. Each host family has its own class; unknown hosts and routes answer 404 with a JSON
 * error. Images named in the data are served from {@code {base}/img/...} as generated PNGs.
 *
 * <p>Tests use {@link #startFromHostSetting()}, read what reached the server with
 * {@link #requests()}, and clear the kept state with {@link #reset()}.
 */
public final class StandInServer {

    /** The system property holding the loopback base the app sends every request to. */
    public static final String HOST_PROPERTY = "mgcommon.host";

    private static final Map<Integer, StandInServer> RUNNING = new HashMap<>();

    private final String base;
    private final List<Request> log = new ArrayList<>();
    private final Map<String, Host> hosts = new LinkedHashMap<>();
    private final Set<String> down = new HashSet<>();
    private final CmsHost cms = new CmsHost();

    private StandInServer(int port) {
        this.base = "http://127.0.0.1:" + port;
        MapsHost maps = new MapsHost();
        GatewayHost gateway = new GatewayHost();
        hosts.put("cms.example", cms);
        hosts.put("gateway.example", gateway);
        hosts.put("geoip.example", new GeoIpHost());
        hosts.put("maps.example", maps);
        hosts.put("api.map.baidu.example", maps);
        hosts.put("img", new ImageHost());
        hosts.put("gateway.example/apishell/v2/equipmentfinder/", new EquipmentFinderHost());
        hosts.put("gateway.example/apishell/v2/wheretobuy/", new WhereToBuyHost());
        MediaHost media = new MediaHost();
        MiGarageHost.register(hosts, gateway, media);
        CommunityHost.register(hosts, media);
        hosts.put("recommendations.example", new RecommendationPdfHost());
        hosts.put("sdk.norvavo.com", new BugReportHost());
    }

    /**
     * Starts the server on the port of the loopback base in the system property
     * {@code mgcommon.host} (e.g. http://127.0.0.1:18765, which surefire sets); a port it already
     * serves gives the running one.
     *
     * @throws IllegalStateException when the port can't be bound.
     */
    public static synchronized StandInServer startFromHostSetting() {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            throw new IllegalStateException("system property " + HOST_PROPERTY + " is not set");
        }
        int port = URI.create(host).getPort();
        StandInServer running = RUNNING.get(port);
        if (running == null) {
            running = new StandInServer(port);
            try {
                running.bind(port);
            } catch (IOException e) {
                throw new IllegalStateException("can't start the stand-in server on port " + port, e);
            }
            RUNNING.put(port, running);
        }
        return running;
    }

    /** @return the loopback base, e.g. "http://127.0.0.1:18765". */
    public String base() {
        return base;
    }

    /** @return the requests received since the start or the last reset, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(log);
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

    /** Forgets the requests and everything posted. */
    public synchronized void reset() {
        log.clear();
        down.clear();
        for (Host host : new HashSet<>(hosts.values())) {
            host.reset();
        }
    }

    /**
     * Changes sections of a market's global config at the CMS (e.g. {"app_version_info": {...}}),
     * as an editor would: they count as changed now, so a request with an older timestamp gets
     * them. A section given as null is removed.
     */
    public synchronized void patchConfig(String market, String sectionsJson) {
        cms.patch(market, Call.GSON.fromJson(sectionsJson, JsonObject.class));
    }

    /** Makes a host unavailable (503 on every call) or available again. */
    public synchronized void setDown(String host, boolean isDown) {
        if (isDown) {
            down.add(host.toLowerCase());
        } else {
            down.remove(host.toLowerCase());
        }
    }

    private void bind(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in server");
            thread.setDaemon(true);
            return thread;
        }));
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
        String rest = path == null || path.isEmpty() ? "" : path.substring(1);
        int slash = rest.indexOf('/');
        Call call = new Call(exchange, slash < 0 ? rest : rest.substring(0, slash), slash < 0 ? "/" : rest.substring(slash), base);
        try {
            synchronized (this) {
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
            exchange.close();
        }
    }
}
