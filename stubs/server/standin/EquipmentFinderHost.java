// Part of the stand-in server (tests only): the equipment finder behind the gateway (vehicles and their lubricants).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The equipment finder behind the gateway (https://gateway.example/apishell/v2/equipmentfinder/):
 * the vehicle families (some with subcategories), the makes and models of a family, free-text and
 * registration-number search, and one vehicle with its lubricant recommendations. Everything is
 * worked out over the catalogue in data/vehicles/catalogue.json; texts follow the "language"
 * parameter (e.g. "nl-NL"; English when the catalogue has no text in that language). "env_type"
 * is ignored.
 *
 * <p>Answers are {"data": ...}: a list of {"id", "name"} for families and makes,
 * {"vehicleFamilies": [...]} for the subcategories of a family that has them, a list of vehicles
 * (without their recommendations) for models and searches, one vehicle with "application",
 * "change_intervals", "equipment_note" and "app_note" for an id. Errors are gateway faults.
 */
final class EquipmentFinderHost implements Host {

    static final String CATALOGUE = "vehicles/catalogue.json";
    private static final String ROOT = "/apishell/v2/equipmentfinder/";
    private static final String PDF_BASE = "http://recommendations.example/lubematch/products/";

    @Override
    public void handle(Call call) throws IOException {
        if (GatewayHost.refuseWithoutApikey(call)) {
            return;
        }
        if (!call.method.equals("GET")) {
            call.json(405, GatewayHost.fault("Method " + call.method + " is not supported", "messaging.adaptors.http.MethodNotAllowed"));
            return;
        }
        String rest = call.path.substring(ROOT.length());
        String[] segments = rest.isEmpty() ? new String[0] : rest.split("/");
        String language = Words.language(call.param("language"));
        if (segments.length == 1 && segments[0].equals("vehicleFamilies")) {
            families(call, language);
        } else if (segments.length >= 3 && segments[0].equals("vehicleFamilies")) {
            familyRoute(call, segments, language);
        } else if (segments.length == 1 && segments[0].equals("equipment")) {
            search(call, language);
        } else if (segments.length == 2 && segments[0].equals("equipment")) {
            JsonObject vehicle = vehicle(segments[1]);
            if (vehicle == null) {
                notFound(call, "No equipment with id " + segments[1]);
            } else {
                call.json(200, data(full(vehicle, language)));
            }
        }
    }

    // ---------------------------------------------------------------- families, makes, models

    private void families(Call call, String language) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonObject family : families()) {
            list.add(idName(ODataStore.text(family, "id"), localized(family.getAsJsonObject("names"), language)));
        }
        call.json(200, data(list));
    }

    /**
     * vehicleFamilies/{family}[/{subcategory}]/vehicleManufacturers/[{make}/equipment/]. Without a
     * subcategory, a family that has subcategories answers them instead of makes.
     */
    private void familyRoute(Call call, String[] segments, String language) throws IOException {
        JsonObject family = family(segments[1]);
        if (family == null) {
            notFound(call, "No vehicle family " + segments[1]);
            return;
        }
        int at = 2;
        JsonObject subcategory = null;
        if (!segments[at].equals("vehicleManufacturers")) {
            subcategory = subcategory(family, segments[at]);
            if (subcategory == null) {
                notFound(call, "No subcategory " + segments[at] + " in vehicle family " + segments[1]);
                return;
            }
            at++;
        }
        if (segments.length <= at || !segments[at].equals("vehicleManufacturers")) {
            return;
        }
        String familyId = ODataStore.text(family, "id");
        String subcategoryId = subcategory == null ? null : ODataStore.text(subcategory, "id");
        if (segments.length == at + 1) {
            if (subcategory == null && family.has("subcategories")) {
                JsonArray list = new JsonArray();
                for (JsonElement sub : family.getAsJsonArray("subcategories")) {
                    JsonObject one = sub.getAsJsonObject();
                    list.add(idName(ODataStore.text(one, "id"), localized(one.getAsJsonObject("names"), language)));
                }
                JsonObject answer = new JsonObject();
                answer.add("vehicleFamilies", list);
                call.json(200, data(answer));
            } else {
                makes(call, familyId, subcategoryId);
            }
        } else if (segments.length == at + 3 && segments[at + 2].equals("equipment")) {
            models(call, familyId, subcategoryId, segments[at + 1], language);
        }
    }

    /** The makes of the family (and subcategory) that have vehicles, by name. */
    private void makes(Call call, String familyId, String subcategoryId) throws IOException {
        Map<String, String> makes = new LinkedHashMap<>();
        for (JsonObject vehicle : vehicles()) {
            if (inFamily(vehicle, familyId, subcategoryId)) {
                String make = ODataStore.text(vehicle, "manufacturer");
                makes.put(slug(make), make);
            }
        }
        List<Map.Entry<String, String>> sorted = new ArrayList<>(makes.entrySet());
        sorted.sort(Map.Entry.comparingByValue(String.CASE_INSENSITIVE_ORDER));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> make : sorted) {
            list.add(idName(make.getKey(), make.getValue()));
        }
        call.json(200, data(list));
    }

    /** The vehicles of the make in the family (and subcategory), by model, name and year. */
    private void models(Call call, String familyId, String subcategoryId, String makeId, String language) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject vehicle : vehicles()) {
            if (inFamily(vehicle, familyId, subcategoryId) && slug(ODataStore.text(vehicle, "manufacturer")).equals(makeId)) {
                found.add(vehicle);
            }
        }
        if (found.isEmpty()) {
            notFound(call, "No vehicle manufacturer " + makeId + " in vehicle family " + familyId);
            return;
        }
        found.sort(Comparator.comparing((JsonObject v) -> ODataStore.text(v, "model"))
                .thenComparing(v -> ODataStore.text(v, "name_long")).thenComparing(v -> ODataStore.text(v, "yearfrom")));
        call.json(200, data(summaries(found, language)));
    }

    // ---------------------------------------------------------------- searches

    private void search(Call call, String language) throws IOException {
        String mode = call.param("m");
        String query = call.param("query");
        if (query == null || query.trim().isEmpty()) {
            call.json(400, GatewayHost.fault("The parameter query is required", "equipmentfinder.MissingQuery"));
        } else if ("search".equals(mode)) {
            int limit = 20;
            String limitParam = call.param("limit");
            if (limitParam != null && !limitParam.equals("null")) {
                try {
                    limit = Math.max(1, Integer.parseInt(limitParam));
                } catch (NumberFormatException e) {
                    call.json(400, GatewayHost.fault("The parameter limit is not a number", "equipmentfinder.InvalidLimit"));
                    return;
                }
            }
            List<JsonObject> found = textSearch(query);
            call.json(200, data(summaries(found.subList(0, Math.min(limit, found.size())), language)));
        } else if ("vrmSearch".equals(mode)) {
            String type = call.param("type");
            if (!"vrm".equals(type) && !"kba".equals(type)) {
                call.json(400, GatewayHost.fault("Unknown registration number type " + type, "equipmentfinder.InvalidType"));
                return;
            }
            String number = plate(query);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject vehicle : vehicles()) {
                for (JsonElement registration : vehicle.getAsJsonArray("registrations")) {
                    JsonObject one = registration.getAsJsonObject();
                    if (type.equals(ODataStore.text(one, "type")) && plate(ODataStore.text(one, "number")).equals(number)) {
                        found.add(vehicle);
                    }
                }
            }
            call.json(200, data(summaries(found, language)));
        } else {
            call.json(400, GatewayHost.fault("Unknown search mode " + mode, "equipmentfinder.InvalidMode"));
        }
    }

    /**
     * @return the vehicles where every word of the query begins a word of the make, model, series
     * or names; those whose make or model is the whole query first.
     */
    private static List<JsonObject> textSearch(String query) {
        String normalized = Words.normalize(query).trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject vehicle : vehicles()) {
            if (Words.begin(query, searchText(vehicle))) {
                found.add(vehicle);
            }
        }
        found.sort(Comparator.comparingInt((JsonObject v) -> normalized.equals(Words.normalize(ODataStore.text(v, "manufacturer")))
                        || normalized.equals(Words.normalize(ODataStore.text(v, "model"))) ? 0 : 1)
                .thenComparing(v -> ODataStore.text(v, "manufacturer"))
                .thenComparing(v -> ODataStore.text(v, "model"))
                .thenComparing(v -> ODataStore.text(v, "name_long")));
        return found;
    }

    private static String searchText(JsonObject vehicle) {
        StringBuilder text = new StringBuilder();
        for (String property : new String[]{"manufacturer", "model", "name_short", "name_long"}) {
            text.append(ODataStore.text(vehicle, property)).append(' ');
        }
        for (JsonElement series : vehicle.getAsJsonArray("series")) {
            text.append(series.getAsString()).append(' ');
        }
        return text.toString();
    }

    // ---------------------------------------------------------------- vehicles as answered

    private static JsonArray summaries(List<JsonObject> vehicles, String language) {
        JsonArray list = new JsonArray();
        for (JsonObject vehicle : vehicles) {
            list.add(summary(vehicle, language));
        }
        return list;
    }

    /** @return the vehicle as lists show it: names, years, family, fuel, picture. */
    static JsonObject summary(JsonObject vehicle, String language) {
        JsonObject family = family(ODataStore.text(vehicle, "family"));
        String subcategoryId = ODataStore.text(vehicle, "subcategory");
        JsonObject subcategory = subcategoryId == null ? null : subcategory(family, subcategoryId);
        JsonObject answer = new JsonObject();
        for (String property : new String[]{"id", "cxid", "guid", "manufacturer"}) {
            answer.add(property, vehicle.get(property));
        }
        answer.add("manufacturer_original", vehicle.get("manufacturer"));
        answer.add("model", vehicle.get("model"));
        answer.add("model_original", vehicle.get("model"));
        JsonArray series = new JsonArray();
        for (JsonElement name : vehicle.getAsJsonArray("series")) {
            JsonObject one = new JsonObject();
            one.add("name", name);
            series.add(one);
        }
        answer.add("series", series);
        String from = ODataStore.text(vehicle, "yearfrom");
        String to = ODataStore.text(vehicle, "yearto");
        answer.addProperty("yearfrom", from);
        answer.addProperty("yearto", to);
        answer.addProperty("display_year", from + "-" + (to == null ? "" : to));
        answer.add("capacity_unit", vehicle.get("capacity_unit"));
        answer.addProperty("image", "{base}/img/" + ODataStore.text(vehicle, "image") + ".png");
        answer.add("display_name_short", vehicle.get("name_short"));
        answer.add("display_name_long", vehicle.get("name_long"));
        JsonObject fuel = new JsonObject();
        fuel.addProperty("name", label(ODataStore.text(vehicle, "fuel"), language));
        answer.add("fueltype", fuel);
        String familyName = localized(family.getAsJsonObject("names"), language);
        answer.addProperty("family_text", familyName);
        answer.addProperty("family_original", capitalized(ODataStore.text(family, "id")));
        answer.addProperty("familygroup_text", subcategory == null ? familyName : localized(subcategory.getAsJsonObject("names"), language));
        answer.addProperty("familygroup_original", capitalized(ODataStore.text(subcategory == null ? family : subcategory, "id")));
        return answer;
    }

    /**
     * @return the vehicle with its recommendations: per application the products, capacity and
     * note references; the change intervals; the equipment notes and the application notes
     * (numbered on from the equipment notes).
     */
    static JsonObject full(JsonObject vehicle, String language) {
        JsonObject answer = summary(vehicle, language);
        String unit = ODataStore.text(vehicle, "capacity_unit");
        JsonArray applications = new JsonArray();
        for (JsonElement element : vehicle.getAsJsonArray("applications")) {
            JsonObject source = element.getAsJsonObject();
            JsonObject application = new JsonObject();
            application.add("id", source.get("id"));
            application.addProperty("display_name", label(ODataStore.text(source, "id"), language));
            application.add("display_lube_notes_ref", ODataStore.value(source, "lube_notes_ref"));
            application.add("display_capacity_notes_ref", ODataStore.value(source, "capacity_notes_ref"));
            JsonArray capacity = source.has("capacity") ? source.getAsJsonArray("capacity") : null;
            if (capacity != null && capacity.size() > 0) {
                List<String> values = new ArrayList<>();
                for (JsonElement value : capacity) {
                    values.add(value.getAsString());
                }
                application.addProperty("capacity_text", String.join(" / ", values) + " " + unit);
                JsonObject capacityObject = new JsonObject();
                capacityObject.add("option", capacity.size() == 1 ? capacity.get(0) : capacity);
                application.add("capacity", capacityObject);
            } else {
                application.add("capacity_text", JsonNull.INSTANCE);
                application.add("capacity", JsonNull.INSTANCE);
            }
            JsonArray products = new JsonArray();
            for (JsonElement productId : source.getAsJsonArray("products")) {
                JsonObject product = product(productId.getAsString(), language);
                if (product != null) {
                    products.add(product);
                }
            }
            application.add("product", products);
            applications.add(application);
        }
        answer.add("application", applications);
        JsonArray intervals = new JsonArray();
        for (JsonElement interval : vehicle.getAsJsonArray("change_intervals")) {
            JsonObject one = new JsonObject();
            one.addProperty("text", localized(interval.getAsJsonObject(), language));
            intervals.add(one);
        }
        answer.add("change_intervals", intervals);
        int index = 1;
        JsonArray equipmentNotes = new JsonArray();
        for (JsonElement note : vehicle.getAsJsonArray("equipment_notes")) {
            equipmentNotes.add(note(index++, localized(note.getAsJsonObject(), language)));
        }
        answer.add("equipment_note", equipmentNotes);
        JsonArray appNotes = new JsonArray();
        for (JsonElement note : vehicle.getAsJsonArray("app_notes")) {
            appNotes.add(note(index++, localized(note.getAsJsonObject(), language)));
        }
        answer.add("app_note", appNotes);
        return answer;
    }

    /** @return the product as an application lists it, with its data sheet URLs, or null. */
    static JsonObject product(String id, String language) {
        for (JsonElement element : catalogue().getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (id.equals(ODataStore.text(product, "id"))) {
                JsonObject answer = new JsonObject();
                answer.add("id", product.get("id"));
                answer.add("name", product.get("name"));
                answer.add("tier_name", product.get("tier_name"));
                answer.addProperty("image_url", "{base}/img/product-" + ODataStore.text(product, "image") + ".png");
                String query = "?language=" + (language == null ? "en" : language);
                answer.addProperty("msds_pdf_url", PDF_BASE + id + "/msds.pdf" + query);
                answer.addProperty("tds_pdf_url", PDF_BASE + id + "/tds.pdf" + query);
                return answer;
            }
        }
        return null;
    }

    private static JsonObject note(int index, String text) {
        JsonObject note = new JsonObject();
        note.addProperty("note_index", String.valueOf(index));
        note.addProperty("text", text);
        return note;
    }

    // ---------------------------------------------------------------- catalogue

    static JsonObject catalogue() {
        JsonObject catalogue = Data.object(CATALOGUE);
        if (catalogue == null) {
            throw new IllegalStateException("stand-in data " + CATALOGUE + " is missing");
        }
        return catalogue;
    }

    static List<JsonObject> vehicles() {
        List<JsonObject> vehicles = new ArrayList<>();
        for (JsonElement vehicle : catalogue().getAsJsonArray("vehicles")) {
            vehicles.add(vehicle.getAsJsonObject());
        }
        return vehicles;
    }

    /** @return the catalogue's vehicle with that id, or null. */
    static JsonObject vehicle(String id) {
        for (JsonObject vehicle : vehicles()) {
            if (ODataStore.text(vehicle, "id").equals(id)) {
                return vehicle;
            }
        }
        return null;
    }

    private static List<JsonObject> families() {
        List<JsonObject> families = new ArrayList<>();
        for (JsonElement family : catalogue().getAsJsonArray("families")) {
            families.add(family.getAsJsonObject());
        }
        return families;
    }

    private static JsonObject family(String id) {
        for (JsonObject family : families()) {
            if (ODataStore.text(family, "id").equalsIgnoreCase(id)) {
                return family;
            }
        }
        return null;
    }

    private static JsonObject subcategory(JsonObject family, String id) {
        if (family == null || !family.has("subcategories")) {
            return null;
        }
        for (JsonElement sub : family.getAsJsonArray("subcategories")) {
            if (ODataStore.text(sub.getAsJsonObject(), "id").equalsIgnoreCase(id)) {
                return sub.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean inFamily(JsonObject vehicle, String familyId, String subcategoryId) {
        return familyId.equals(ODataStore.text(vehicle, "family"))
                && (subcategoryId == null || subcategoryId.equals(ODataStore.text(vehicle, "subcategory")));
    }

    /** @return the catalogue's label (application or fuel) in the language, or the key itself. */
    static String label(String key, String language) {
        JsonObject labels = catalogue().getAsJsonObject("labels");
        return key != null && labels.has(key) ? localized(labels.getAsJsonObject(key), language) : key;
    }

    /** @return the text in the language, else in English. */
    static String localized(JsonObject texts, String language) {
        if (texts == null) {
            return null;
        }
        String text = ODataStore.text(texts, language);
        return text != null ? text : ODataStore.text(texts, "en");
    }

    private static JsonObject idName(String id, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        return item;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static void notFound(Call call, String message) throws IOException {
        call.json(404, GatewayHost.fault(message, "equipmentfinder.NotFound"));
    }

    /** @return the make as an id, e.g. "Mercedes-Benz" gives "mercedes-benz", "John Deere" "john-deere". */
    static String slug(String name) {
        return Words.normalize(name).trim().replaceAll("[^a-z0-9]+", "-");
    }

    private static String capitalized(String id) {
        return id.isEmpty() ? id : Character.toUpperCase(id.charAt(0)) + id.substring(1);
    }

    /** @return the registration number without spaces, dashes and dots, in capitals. */
    private static String plate(String number) {
        return number == null ? "" : number.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
    }
}
