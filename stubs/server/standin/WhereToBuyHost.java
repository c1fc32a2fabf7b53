// Part of the stand-in server (tests only): the where-to-buy store locator behind the gateway.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The where-to-buy store locator behind the gateway
 * (https://gateway.example/apishell/v2/wheretobuy/stores/), over the stores of
 * data/wheretobuy/stores.json. Each store has one user type: "1" oil change, "2" distributor,
 * "3" sells lubricants (the app's StoreType and where-to-buy filters).
 *
 * <p>{@code m=aroundLocation} (lat, lon, radius in km, max_locations, user_type: empty or absent
 * for all) answers {"data": [station, ...]} nearest first; {@code m=closest} (lat, lon, type: the
 * user type, route: 1 for a route, units: metric or imperial) answers {"data": station} for the
 * nearest store within 250 km, with "route" (Google encoded polylines) when asked, else 404. A
 * station: id, type, name, addr, lat, lon, telephone, user_type, location_url, loc {id, street, pc,
 * city, country}, closest, and the road estimate (great-circle distance times 1.3, as the maps
 * stand-in) as distance, distanceValue, duration, durationValue in the store country's language.
 */
final class WhereToBuyHost implements Host {

    private static final double CLOSEST_MAX_METRES = 250000;

    @Override
    public void handle(Call call) throws IOException {
        if (GatewayHost.refuseWithoutApikey(call)) {
            return;
        }
        if (!call.method.equals("GET") || !call.path.equals("/apishell/v2/wheretobuy/stores/")) {
            return;
        }
        double[] origin = point(call);
        if (origin == null) {
            call.json(400, GatewayHost.fault("lat and lon must be numbers", "wheretobuy.InvalidLocation"));
            return;
        }
        String mode = call.param("m");
        if ("aroundLocation".equals(mode)) {
            around(call, origin);
        } else if ("closest".equals(mode)) {
            closest(call, origin);
        } else {
            call.json(400, GatewayHost.fault("Unknown mode " + mode, "wheretobuy.InvalidMode"));
        }
    }

    private void around(Call call, double[] origin) throws IOException {
        Integer radius = number(call.param("radius"), 25);
        Integer max = number(call.param("max_locations"), 20);
        if (radius == null || max == null) {
            call.json(400, GatewayHost.fault("radius and max_locations must be numbers", "wheretobuy.InvalidParameter"));
            return;
        }
        List<JsonObject> found = nearest(origin, call.param("user_type"), radius * 1000.0);
        JsonArray stations = new JsonArray();
        for (JsonObject store : found.subList(0, Math.min(Math.max(0, max), found.size()))) {
            stations.add(station(store, origin, false, stations.size() == 0));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", stations);
        call.json(200, answer);
    }

    private void closest(Call call, double[] origin) throws IOException {
        List<JsonObject> found = nearest(origin, call.param("type"), CLOSEST_MAX_METRES);
        if (found.isEmpty()) {
            call.json(404, GatewayHost.fault("No store within " + (int) (CLOSEST_MAX_METRES / 1000) + " km", "wheretobuy.NoStoreFound"));
            return;
        }
        JsonObject station = station(found.get(0), origin, "imperial".equals(call.param("units")), true);
        if ("1".equals(call.param("route"))) {
            double[] target = new double[]{found.get(0).get("lat").getAsDouble(), found.get(0).get("lon").getAsDouble()};
            JsonObject route = new JsonObject();
            route.addProperty("points", polyline(line(origin, target, 2)));
            route.addProperty("detailed_points", polyline(line(origin, target, 12)));
            station.add("route", route);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", station);
        call.json(200, answer);
    }

    /** @return the stores of the user type (all for none) within the distance, nearest first. */
    private static List<JsonObject> nearest(double[] origin, String userType, double maxMetres) {
        boolean any = userType == null || userType.isEmpty() || userType.equals("null");
        List<JsonObject> found = new ArrayList<>();
        JsonObject data = Data.object("wheretobuy/stores.json");
        for (JsonElement element : data == null ? new JsonArray() : data.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if ((any || userType.equals(ODataStore.text(store, "user_type"))) && metres(origin, store) <= maxMetres) {
                found.add(store);
            }
        }
        found.sort(Comparator.comparingDouble(store -> metres(origin, store)));
        return found;
    }

    private static JsonObject station(JsonObject store, double[] origin, boolean imperial, boolean closest) {
        String language = "DE".equals(ODataStore.text(store, "country")) ? "de" : "nl";
        long metres = Math.round(metres(origin, store) * MapsHost.ROAD_FACTOR);
        long seconds = MapsHost.travelSeconds(metres);
        JsonObject loc = new JsonObject();
        loc.add("id", store.get("id"));
        for (String property : new String[]{"street", "pc", "city", "country"}) {
            loc.add(property, store.get(property));
        }
        JsonObject station = new JsonObject();
        for (String property : new String[]{"id", "type", "name"}) {
            station.add(property, store.get(property));
        }
        station.addProperty("addr", ODataStore.text(store, "street") + ", " + ODataStore.text(store, "pc") + " " + ODataStore.text(store, "city"));
        station.add("lat", store.get("lat"));
        station.add("lon", store.get("lon"));
        station.add("telephone", store.get("telephone"));
        station.add("user_type", store.get("user_type"));
        station.add("location_url", store.get("location_url"));
        station.add("loc", loc);
        station.addProperty("closest", closest);
        station.addProperty("distance", MapsHost.distanceText(metres, imperial, language));
        station.addProperty("distanceValue", metres);
        station.addProperty("duration", MapsHost.durationText(seconds, language));
        station.addProperty("durationValue", seconds);
        return station;
    }

    private static double metres(double[] origin, JsonObject store) {
        return MapsHost.distance(origin, new double[]{store.get("lat").getAsDouble(), store.get("lon").getAsDouble()});
    }

    /** @return the points of a straight route cut into that many legs. */
    private static List<double[]> line(double[] from, double[] to, int legs) {
        List<double[]> points = new ArrayList<>();
        for (int i = 0; i <= legs; i++) {
            double f = (double) i / legs;
            points.add(new double[]{from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f});
        }
        return points;
    }

    /** @return the points in Google's encoded polyline format (1e-5 degrees, deltas, 5-bit chunks). */
    static String polyline(List<double[]> points) {
        StringBuilder encoded = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encode(lat - lastLat, encoded);
            encode(lng - lastLng, encoded);
            lastLat = lat;
            lastLng = lng;
        }
        return encoded.toString();
    }

    private static void encode(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /** @return lat and lon of the call, or null when either is missing or not a number. */
    private static double[] point(Call call) {
        try {
            double lat = Double.parseDouble(call.param("lat"));
            double lon = Double.parseDouble(call.param("lon"));
            return Double.isNaN(lat) || Double.isNaN(lon) ? null : new double[]{lat, lon};
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /** @return the number, the default for an absent one or "null", or null when it is no number. */
    private static Integer number(String text, int fallback) {
        if (text == null || text.isEmpty() || text.equals("null")) {
            return fallback;
        }
        try {
            return (int) Math.round(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
