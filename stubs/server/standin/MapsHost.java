// Part of the stand-in server (tests only): the maps host, Google and Baidu place, geocode and distance APIs.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The place services, worked out over the places of data/maps/places.json: Google's place
 * autocomplete, geocoding and distance matrix (https://maps.example/maps/api/...) and Baidu's
 * place suggestion, geocoder and route matrix (https://api.map.baidu.example/...).
 *
 * <p>A Google text matches a place when every word of it begins a word of the place's description
 * ("Dam, Amsterdam, Nederland"); Baidu texts match a part of the name, city or district. Travel
 * distances are the great-circle distance times 1.3 (roads wind); times take the first 5 km at
 * 30 km/h (town) and the rest at 80 km/h. Texts follow the language and unit system asked.
 */
final class MapsHost implements Host {

    static final double ROAD_FACTOR = 1.3;
    private static final double TOWN_METRES = 5000;
    private static final double TOWN_SPEED = 30 / 3.6;
    private static final double ROAD_SPEED = 80 / 3.6;

    @Override
    public void handle(Call call) throws IOException {
        if (!call.method.equals("GET")) {
            return;
        }
        // Neither Google's "key" parameter nor Baidu's "ak" is read by any handler, so calls
        // without an API key still get answers here; Google answers such calls with
        // REQUEST_DENIED.
        if (call.host.equals("maps.example")) {
            switch (call.path) {
                case "/maps/api/place/autocomplete/json":
                    autocomplete(call);
                    break;
                case "/maps/api/geocode/json":
                    geocode(call);
                    break;
                case "/maps/api/distancematrix/json":
                    distanceMatrix(call);
                    break;
                default:
                    break;
            }
        } else {
            switch (call.path) {
                case "/place/v2/suggestion":
                    baiduSuggestion(call);
                    break;
                case "/geocoder/v2/":
                case "/geocoder/v2":
                    baiduGeocoder(call);
                    break;
                case "/direction/v1":
                    baiduRouteMatrix(call);
                    break;
                default:
                    break;
            }
        }
    }

    // ---------------------------------------------------------------- Google

    private void autocomplete(Call call) throws IOException {
        String input = call.param("input");
        if (input == null || input.trim().isEmpty()) {
            call.json(200, status("INVALID_REQUEST"));
            return;
        }
        String language = Words.language(call.param("language"));
        JsonArray predictions = new JsonArray();
        for (JsonObject place : search(input, language)) {
            JsonObject formatting = new JsonObject();
            formatting.add("main_text", place.get("name"));
            formatting.addProperty("secondary_text", text(place, "city") + ", " + country(place, language));
            JsonObject prediction = new JsonObject();
            // Predictions here carry no "types", "terms" or "matched_substrings", which Google's
            // predictions include, and place_id is the id from places.json rather than a Google
            // place ID.
            prediction.addProperty("description", description(place, language));
            prediction.add("place_id", place.get("id"));
            prediction.add("structured_formatting", formatting);
            predictions.add(prediction);
            if (predictions.size() == 5) {
                break;
            }
        }
        JsonObject answer = status(predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
        answer.add("predictions", predictions);
        call.json(200, answer);
    }

    private void geocode(Call call) throws IOException {
        // Only "address" is read. A reverse lookup by "latlng", which Google's geocoder supports,
        // gets INVALID_REQUEST here.
        String address = call.param("address");
        if (address == null || address.trim().isEmpty()) {
            call.json(200, status("INVALID_REQUEST"));
            return;
        }
        String language = Words.language(call.param("language"));
        JsonArray results = new JsonArray();
        for (JsonObject place : search(address, language)) {
            results.add(geocodeResult(place, language));
            if (results.size() == 5) {
                break;
            }
        }
        JsonObject answer = status(results.size() == 0 ? "ZERO_RESULTS" : "OK");
        answer.add("results", results);
        call.json(200, answer);
    }

    private JsonObject geocodeResult(JsonObject place, String language) {
        JsonObject location = new JsonObject();
        location.add("lat", place.get("lat"));
        location.add("lng", place.get("lng"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        // location_type is ROOFTOP for every result, and results carry no address_components or
        // types. Google sets location_type by the precision of each match and includes both
        // fields.
        geometry.addProperty("location_type", "ROOFTOP");
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", address(place, language));
        result.add("geometry", geometry);
        result.add("place_id", place.get("id"));
        return result;
    }

    /**
     * Answers the distances from every origin to every destination, in the form the app reads:
     * {"status", "data": {"rows": [{"elements"}]}}.
     */
    private void distanceMatrix(Call call) throws IOException {
        String language = Words.language(call.param("language"));
        // Origins and destinations must be "lat,lng" points. Addresses or place IDs, which Google
        // accepts in these lists, make the whole call INVALID_REQUEST here.
        List<double[]> origins = points(call.param("origins"));
        // no destination (no store found) is an empty matrix: one row of no elements per origin
        List<double[]> destinations = "".equals(call.param("destinations")) ? new ArrayList<>() : points(call.param("destinations"));
        if (origins == null || destinations == null) {
            call.json(200, status("INVALID_REQUEST"));
            return;
        }
        boolean imperial = "imperial".equals(call.param("units"));
        JsonArray rows = new JsonArray();
        for (double[] origin : origins) {
            JsonArray elements = new JsonArray();
            for (double[] destination : destinations) {
                long metres = Math.round(distance(origin, destination) * ROAD_FACTOR);
                long seconds = travelSeconds(metres);
                JsonObject element = new JsonObject();
                // Every element is OK, even for points no road joins. Google marks such pairs
                // ZERO_RESULTS.
                element.addProperty("status", "OK");
                element.add("distance", textValue(distanceText(metres, imperial, language), metres));
                element.add("duration", textValue(durationText(seconds, language), seconds));
                elements.add(element);
            }
            JsonObject row = new JsonObject();
            row.add("elements", elements);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        // The rows are nested under "data", and no origin_addresses or destination_addresses are
        // given. Google's answer puts rows, origin_addresses and destination_addresses at the top
        // level.
        data.add("rows", rows);
        JsonObject answer = status("OK");
        answer.add("data", data);
        call.json(200, answer);
    }

    // ---------------------------------------------------------------- Baidu

    private void baiduSuggestion(Call call) throws IOException {
        // The "region" parameter, which Baidu's suggestion service takes to bound the search, is
        // never read, so every Chinese place can match.
        String query = call.param("query");
        if (query == null || query.trim().isEmpty()) {
            call.json(200, baiduStatus(2, "Parameter Invalid"));
            return;
        }
        JsonArray result = new JsonArray();
        for (JsonObject place : chinese(query)) {
            JsonObject location = new JsonObject();
            location.add("lat", place.get("lat"));
            location.add("lng", place.get("lng"));
            JsonObject suggestion = new JsonObject();
            suggestion.add("name", place.get("name"));
            suggestion.add("location", location);
            suggestion.add("uid", place.get("id"));
            suggestion.add("city", place.get("city"));
            suggestion.addProperty("district", text(place, "district"));
            suggestion.addProperty("business", "");
            result.add(suggestion);
            if (result.size() == 10) {
                break;
            }
        }
        JsonObject answer = baiduStatus(0, "ok");
        answer.add("result", result);
        call.json(200, answer);
    }

    private void baiduGeocoder(Call call) throws IOException {
        String address = call.param("address");
        if (address == null || address.trim().isEmpty()) {
            call.json(200, baiduStatus(2, "Parameter Invalid"));
            return;
        }
        String city = call.param("city");
        JsonObject found = null;
        for (JsonObject place : chinese(address)) {
            if (city == null || city.isEmpty() || city.equals("null")
                    || text(place, "city").contains(city) || city.contains(text(place, "city"))) {
                found = place;
                break;
            }
        }
        if (found == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 1);
            answer.addProperty("msg", "Internal Service Error:无相关结果");
            answer.add("results", new JsonArray());
            call.json(200, answer);
            return;
        }
        JsonObject location = new JsonObject();
        location.add("lng", found.get("lng"));
        location.add("lat", found.get("lat"));
        JsonObject result = new JsonObject();
        result.add("location", location);
        // precise, confidence and level are the same fixed values for every match, whereas Baidu's
        // geocoder sets them for each result.
        result.addProperty("precise", 1);
        result.addProperty("confidence", 80);
        result.addProperty("level", "地产小区");
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("result", result);
        call.json(200, answer);
    }

    /** Baidu's route matrix: one element per origin and destination, origins first. */
    private void baiduRouteMatrix(Call call) throws IOException {
        List<double[]> origins = points(call.param("origins"));
        List<double[]> destinations = points(call.param("destinations"));
        if (origins == null || destinations == null) {
            call.json(200, baiduStatus(2, "参数错误"));
            return;
        }
        JsonArray elements = new JsonArray();
        for (double[] origin : origins) {
            for (double[] destination : destinations) {
                long metres = Math.round(distance(origin, destination) * ROAD_FACTOR);
                long seconds = travelSeconds(metres);
                JsonObject element = new JsonObject();
                element.add("distance", textValue(distanceText(metres, false, "zh"), metres));
                element.add("duration", textValue(durationText(seconds, "zh"), seconds));
                elements.add(element);
            }
        }
        JsonObject result = new JsonObject();
        result.add("elements", elements);
        JsonObject answer = baiduStatus(0, "成功");
        answer.addProperty("type", 2);
        answer.add("result", result);
        call.json(200, answer);
    }

    // ---------------------------------------------------------------- places

    private static List<JsonObject> places() {
        JsonObject data = Data.object("maps/places.json");
        List<JsonObject> places = new ArrayList<>();
        if (data != null) {
            for (JsonElement place : data.getAsJsonArray("places")) {
                places.add(place.getAsJsonObject());
            }
        }
        return places;
    }

    /** @return the places whose description has every word of the text as a word start, best first. */
    private static List<JsonObject> search(String text, String language) {
        final String query = Words.normalize(text).trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : places()) {
            if (Words.begin(text, description(place, language) + " " + address(place, language))) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingInt((JsonObject p) -> rank(p, query, language))
                .thenComparing(p -> description(p, language)));
        return found;
    }

    /** 0: the text is the description or address; 1: the description begins with it; 2: else. */
    private static int rank(JsonObject place, String query, String language) {
        String description = Words.normalize(description(place, language));
        String address = Words.normalize(address(place, language));
        return description.equals(query) || address.equals(query) ? 0
                : description.startsWith(query) || address.startsWith(query) ? 1 : 2;
    }

    /** @return the Chinese places whose name, city or district holds the text; names holding it first. */
    private static List<JsonObject> chinese(String text) {
        String query = text.trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : places()) {
            if ("CN".equals(text(place, "country")) && (text(place, "name").contains(query)
                    || text(place, "city").contains(query) || text(place, "district").contains(query))) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingInt((JsonObject p) -> text(p, "name").equals(query) ? 0 : text(p, "name").contains(query) ? 1 : 2));
        return found;
    }

    /** @return "name, city, country", e.g. "Dam, Amsterdam, Nederland". */
    private static String description(JsonObject place, String language) {
        return text(place, "name") + ", " + text(place, "city") + ", " + country(place, language);
    }

    /** @return "name, postcode city, country", e.g. "Dam, 1012 JS Amsterdam, Nederland". */
    private static String address(JsonObject place, String language) {
        String postcode = text(place, "postcode");
        return text(place, "name") + ", " + (postcode.isEmpty() ? "" : postcode + " ") + text(place, "city") + ", " + country(place, language);
    }

    /** @return the name of the place's country in the language (else English, else its code). */
    private static String country(JsonObject place, String language) {
        JsonObject data = Data.object("maps/places.json");
        String code = text(place, "country");
        JsonObject names = data == null || !data.has("countries") ? null : data.getAsJsonObject("countries").getAsJsonObject(code);
        if (names == null) {
            return code;
        }
        return names.has(language) ? text(names, language) : names.has("en") ? text(names, "en") : code;
    }

    /** @return the points of a "lat,lng|lat,lng" list, or null when it is missing or one is no point. */
    private static List<double[]> points(String list) {
        if (list == null || list.trim().isEmpty()) {
            return null;
        }
        List<double[]> points = new ArrayList<>();
        for (String point : list.split("\\|")) {
            String[] parts = point.split(",");
            try {
                points.add(new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())});
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                return null;
            }
        }
        return points;
    }

    /** @return the driving time over that distance, in seconds. */
    static long travelSeconds(long metres) {
        double town = Math.min(metres, TOWN_METRES);
        return Math.round(town / TOWN_SPEED + (metres - town) / ROAD_SPEED);
    }

    /** @return the great-circle distance in metres. */
    static double distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]);
        double lat2 = Math.toRadians(b[0]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ---------------------------------------------------------------- texts

    static String distanceText(long metres, boolean imperial, String language) {
        if (language.equals("zh")) {
            return metres < 1000 ? metres + "米" : decimal(metres / 1000.0, language) + "公里";
        }
        if (imperial) {
            double miles = metres / 1609.344;
            return miles < 0.1 ? Math.round(metres * 3.28084) + " ft" : decimal(miles, language) + " mi";
        }
        return metres < 1000 ? metres + " m" : decimal(metres / 1000.0, language) + " km";
    }

    static String durationText(long seconds, String language) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        long hours = minutes / 60;
        minutes %= 60;
        String[] words;
        switch (language) {
            case "zh":
                return (hours > 0 ? hours + "小时" : "") + (minutes > 0 || hours == 0 ? minutes + "分钟" : "");
            case "nl":
                words = new String[]{"uur", "uur", "min.", "min."};
                break;
            case "de":
                words = new String[]{"Std.", "Std.", "Min.", "Min."};
                break;
            default:
                words = new String[]{"hour", "hours", "min", "mins"};
                break;
        }
        String text = hours > 0 ? hours + " " + words[hours == 1 ? 0 : 1] : "";
        if (minutes > 0 || hours == 0) {
            text += (text.isEmpty() ? "" : " ") + minutes + " " + words[minutes == 1 ? 2 : 3];
        }
        return text;
    }

    /** @return the number with one decimal, written with a comma where the language does. */
    private static String decimal(double value, String language) {
        String text = String.format(Locale.ROOT, "%.1f", value);
        return Arrays.asList("nl", "de", "fr", "es", "it", "pt", "pl", "ru", "tr", "id").contains(language)
                ? text.replace('.', ',') : text;
    }

    private static JsonObject textValue(String text, long value) {
        JsonObject measure = new JsonObject();
        measure.addProperty("text", text);
        measure.addProperty("value", value);
        return measure;
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonObject baiduStatus(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static String text(JsonObject object, String property) {
        String text = ODataStore.text(object, property);
        return text == null ? "" : text;
    }
}
