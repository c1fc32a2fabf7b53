// Part of the stand-in server (tests only): the CMS host, its markets, market configs and news articles.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The CMS (https://cms.example/api/): health check, the markets, each market's global config and
 * the news articles. Data: data/cms/markets.json, data/cms/config/MARKET.json (the config; its
 * "timestamp" is when its sections last changed), data/cms/translations/MARKET.json (the config's
 * "translations") and data/cms/articles.json.
 *
 * <p>Timestamps are seconds since 1970 as text. A config request without a timestamp (or "0")
 * gets the whole config; with one, it gets the sections changed after it, always with
 * "app_version_info" (the app drops the stored one before merging). Articles work the same way
 * by their "updated" time, deleted ones (status 9) included only in such a change list.
 */
final class CmsHost implements Host {

    private static final int DELETED = 9;

    /** Each market's config sections and when each last changed. */
    private final Map<String, JsonObject> sections = new HashMap<>();
    private final Map<String, Map<String, Long>> changed = new HashMap<>();

    @Override
    public void reset() {
        sections.clear();
        changed.clear();
    }

    @Override
    public void handle(Call call) throws IOException {
        if (!call.method.equals("GET")) {
            return;
        }
        switch (call.path) {
            case "/api/status":
                JsonObject status = new JsonObject();
                status.addProperty("status", "ok");
                call.json(200, status);
                break;
            case "/api/markets":
                markets(call);
                break;
            case "/api/config":
                config(call);
                break;
            case "/api/getArticles":
                articles(call);
                break;
            default:
                break;
        }
    }

    /** Answers the markets, in the order of their labels. */
    private void markets(Call call) throws IOException {
        List<JsonObject> markets = new ArrayList<>();
        for (JsonElement market : Data.array("cms/markets.json")) {
            markets.add(market.getAsJsonObject());
        }
        markets.sort(Comparator.comparing(m -> ODataStore.text(m, "display_label")));
        call.json(200, ODataStore.array(markets));
    }

    private void config(Call call) throws IOException {
        String market = call.param("market");
        if (market == null || market.isEmpty()) {
            call.error(400, "market is required");
            return;
        }
        JsonObject config = load(market);
        if (config == null) {
            call.notFound("no config for market " + market);
            return;
        }
        Map<String, Long> times = changed.get(market);
        long since = timestamp(call.param("timestamp"));
        JsonObject answer = new JsonObject();
        for (Map.Entry<String, JsonElement> section : config.entrySet()) {
            if (since <= 0 || times.get(section.getKey()) > since || section.getKey().equals("app_version_info")) {
                answer.add(section.getKey(), section.getValue());
            }
        }
        answer.addProperty("timestamp", String.valueOf(latest(times)));
        call.json(200, answer);
    }

    /**
     * Changes sections of a market's config as an editor would: they count as changed now (later
     * than any change before). A null section is removed.
     */
    void patch(String market, JsonObject patch) {
        JsonObject config = load(market);
        if (config == null) {
            throw new IllegalArgumentException("no config for market " + market);
        }
        Map<String, Long> times = changed.get(market);
        long now = Math.max(System.currentTimeMillis() / 1000, latest(times) + 1);
        for (Map.Entry<String, JsonElement> section : patch.entrySet()) {
            if (section.getValue().isJsonNull()) {
                config.remove(section.getKey());
            } else {
                config.add(section.getKey(), section.getValue());
            }
            times.put(section.getKey(), now);
        }
    }

    /** @return the market's config sections (read once from the data), or null when it has none. */
    private JsonObject load(String market) {
        if (market == null || !market.matches("[A-Za-z_-]+")) {
            return null;
        }
        if (!sections.containsKey(market)) {
            JsonObject config = Data.object("cms/config/" + market + ".json");
            if (config == null) {
                return null;
            }
            long time = timestamp(ODataStore.text(config, "timestamp"));
            config.remove("timestamp");
            JsonElement translations = Data.read("cms/translations/" + market + ".json");
            if (translations != null && !config.has("translations")) {
                config.add("translations", translations);
            }
            Map<String, Long> times = new HashMap<>();
            for (String section : config.keySet()) {
                times.put(section, time);
            }
            sections.put(market, config);
            changed.put(market, times);
        }
        return sections.get(market);
    }

    /** Answers the articles of a market ("lang") for the motorist types asked (all when none). */
    private void articles(Call call) throws IOException {
        String market = call.param("lang");
        if (market == null || market.isEmpty()) {
            call.error(400, "lang is required");
            return;
        }
        Set<String> types = new HashSet<>();
        String typeParam = call.param("motorist_types");
        for (String type : typeParam == null ? new String[0] : typeParam.split(",")) {
            if (!type.trim().isEmpty()) {
                types.add(type.trim());
            }
        }
        long since = timestamp(call.param("timestamp"));
        long latest = 0;
        List<JsonObject> found = new ArrayList<>();
        JsonObject data = Data.object("cms/articles.json");
        for (JsonElement element : data == null ? new JsonArray() : data.getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject();
            if (!market.equals(ODataStore.text(article, "market"))) {
                continue;
            }
            long updated = timestamp(ODataStore.text(article, "updated"));
            latest = Math.max(latest, updated);
            boolean deleted = String.valueOf(DELETED).equals(ODataStore.text(article, "status"));
            if ((since <= 0 && !deleted) || (since > 0 && updated > since)) {
                if (forTypes(article, types)) {
                    found.add(ODataStore.without(article, "motorist_types", "updated"));
                }
            }
        }
        found.sort(Comparator.comparing((JsonObject a) -> String.valueOf(ODataStore.text(a, "start_date"))).reversed());
        JsonObject answer = new JsonObject();
        answer.addProperty("timestamp", String.valueOf(Math.max(latest, since)));
        answer.add("articles", ODataStore.array(found));
        call.json(200, answer);
    }

    /** @return true when the article has no motorist types or shares one with the types asked. */
    private static boolean forTypes(JsonObject article, Set<String> types) {
        JsonArray own = article.has("motorist_types") && article.get("motorist_types").isJsonArray()
                ? article.getAsJsonArray("motorist_types") : new JsonArray();
        if (own.size() == 0 || types.isEmpty()) {
            return true;
        }
        for (JsonElement type : own) {
            if (types.contains(type.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static long latest(Map<String, Long> times) {
        long latest = 0;
        for (long time : times.values()) {
            latest = Math.max(latest, time);
        }
        return latest;
    }

    /** @return the timestamp's seconds, or 0 for none, "0" or text that is not a number. */
    private static long timestamp(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
