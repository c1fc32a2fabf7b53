// Part of the stand-in server (tests only): the API gateway host, its health check and the Robbins (OData) user store.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The API gateway (https://gateway.example): its health check and the Robbins (OData v3) user
 * store behind it, as far as the app calls it. Every call must carry the app's "apikey"
 * parameter. Robbins keeps, per general (anonymous) user: devices, settings, accepted terms,
 * favourite locations, motorist types and the promotions (news) read; a device registered for the
 * first time brings a new general user with it. Reference data: data/robbins/genders.json.
 */
final class GatewayHost implements Host {

    private static final String ROBBINS = "/apishell/v3/robbins/";
    private static final String USERS = "GeneralUser";
    private static final String SETTINGS = "GeneralUserSettings";
    private static final String DEVICES = "Devices";
    private static final String TERMS = "TermsAndConditionsV2";
    private static final String LOCATIONS = "Locations";
    private static final String TYPES = "UserMotoristTypes";
    private static final String APPLICATIONS = "UserApplications";
    private static final String GENDERS = "Genders";
    private static final String PROMOTIONS = "UserPromotions";

    /** The navigation properties of a general user that $expand may name. */
    private static final List<String> USER_LINKS = Arrays.asList(DEVICES, APPLICATIONS, TYPES, TERMS, LOCATIONS);

    private final ODataStore store = new ODataStore();

    @Override
    public void reset() {
        store.clear();
    }

    @Override
    public void handle(Call call) throws IOException {
        if (refuseWithoutApikey(call)) {
            return;
        }
        if (call.path.equals("/apishell/v2/status") && call.method.equals("GET")) {
            JsonObject status = new JsonObject();
            status.addProperty("status", "ok");
            call.json(200, status);
        } else if (call.path.startsWith(ROBBINS)) {
            robbins(call, call.path.substring(ROBBINS.length()));
        }
    }

    private void robbins(Call call, String resource) throws IOException {
        String[] segment = ODataStore.segment(resource);
        if (segment == null || segment[2] != null) {
            robbinsError(call, 404, "Resource not found for the segment '" + resource + "'.");
            return;
        }
        String key = segment[1];
        switch (segment[0]) {
            case USERS:
                users(call, key);
                break;
            case SETTINGS:
                settings(call, key);
                break;
            case DEVICES:
                devices(call, key);
                break;
            case TERMS:
                terms(call, key);
                break;
            case LOCATIONS:
                locations(call, key);
                break;
            case TYPES:
                motoristTypes(call, key);
                break;
            case GENDERS:
                genders(call);
                break;
            case PROMOTIONS:
                promotions(call);
                break;
            default:
                robbinsError(call, 404, "Resource not found for the segment '" + segment[0] + "'.");
        }
    }

    /**
     * Answers the gateway's 401 fault when the call lacks the "apikey" parameter (every service
     * behind the gateway needs it).
     *
     * @return true when the call was refused.
     */
    static boolean refuseWithoutApikey(Call call) throws IOException {
        String apikey = call.param("apikey");
        if (apikey == null || apikey.isEmpty()) {
            call.json(401, fault("Failed to resolve API Key variable request.queryparam.apikey",
                    "steps.oauth.v2.FailedToResolveAPIKey"));
            return true;
        }
        return false;
    }

    /** @return the general user with that id as kept (changes stay), or null; for the account services. */
    JsonObject generalUser(String id) {
        return id == null ? null : store.find(USERS, "Id", id);
    }

    // ---------------------------------------------------------------- GeneralUser

    private void users(Call call, String key) throws IOException {
        JsonObject user = key == null ? null : store.find(USERS, "Id", key);
        if (user == null) {
            robbinsError(call, 404, "Resource not found for the segment '" + USERS + "'.");
        } else if (call.method.equals("GET")) {
            JsonObject expanded = expand(call, user);
            if (expanded != null) {
                call.json(200, ODataStore.entity(USERS, expanded));
            }
        } else if (call.method.equals("PUT")) {
            JsonObject body = call.bodyObject();
            for (String property : Arrays.asList("Region_Id", "Market", "EuroCardId", "AccountId", "Active",
                    "MotoristDashboardOrder", "MyGarageDashboardOrder")) {
                user.add(property, ODataStore.value(body, property));
            }
            user.add("LastVisitedDateTime", ODataStore.now());
            call.json(200, ODataStore.entity(USERS, user));
        } else {
            methodNotAllowed(call);
        }
    }

    /**
     * @return the user with the navigation properties that $expand names, or null after
     * answering a 400 for a name the user lacks.
     */
    private JsonObject expand(Call call, JsonObject user) throws IOException {
        JsonObject expanded = user.deepCopy();
        String expand = call.param("$expand");
        if (expand == null || expand.trim().isEmpty()) {
            return expanded;
        }
        String id = ODataStore.text(user, "Id");
        for (String name : expand.split(",")) {
            name = name.trim();
            if (!USER_LINKS.contains(name)) {
                robbinsError(call, 400, "Could not find a property named '" + name
                        + "' on type 'Robbins.DataModel.AnonymousUser'.");
                return null;
            }
            expanded.add(name, ODataStore.array(store.where(name, "GeneralUserId", id)));
        }
        return expanded;
    }

    private JsonObject newUser() {
        JsonObject user = new JsonObject();
        user.addProperty("Id", ODataStore.newGuid());
        user.add("EuroCardId", JsonNull.INSTANCE);
        user.add("AccountId", JsonNull.INSTANCE);
        user.addProperty("Active", true);
        user.add("CreatedDateTime", ODataStore.now());
        user.add("LastVisitedDateTime", ODataStore.now());
        user.add("Region_Id", JsonNull.INSTANCE);
        user.add("Market", JsonNull.INSTANCE);
        user.add("MotoristDashboardOrder", JsonNull.INSTANCE);
        user.add("MyGarageDashboardOrder", JsonNull.INSTANCE);
        store.set(USERS).add(user);
        return user;
    }

    /** @return the user the id names, or null after answering 404. */
    private JsonObject user(Call call, String id, String where) throws IOException {
        JsonObject user = id == null ? null : store.find(USERS, "Id", id);
        if (user == null) {
            robbinsError(call, 404, "General user '" + id + "' (" + where + ") not found.");
        }
        return user;
    }

    // ---------------------------------------------------------------- GeneralUserSettings

    private void settings(Call call, String key) throws IOException {
        JsonObject user = user(call, key, "key");
        if (user == null) {
            return;
        }
        JsonObject setting = store.find(SETTINGS, "GeneralUserId", key);
        if (call.method.equals("PUT")) {
            JsonObject body = call.bodyObject();
            if (setting == null) {
                setting = new JsonObject();
                store.set(SETTINGS).add(setting);
            }
            setting.addProperty("GeneralUserId", key);
            for (String property : Arrays.asList("PushOptIn", "AnonDataAccessOptIn", "DataSharedOptIn", "PartnersContactOptIn")) {
                setting.add(property, ODataStore.value(body, property));
            }
            call.json(200, ODataStore.entity(SETTINGS, setting));
        } else {
            methodNotAllowed(call);
        }
    }

    // ---------------------------------------------------------------- Devices

    /**
     * GET: the device the DeviceId header names; POST: registers one; PUT: changes the device of
     * the user the GeneralUserId header names (the one with the body's DeviceId, else its first).
     */
    private void devices(Call call, String key) throws IOException {
        if (key == null && call.method.equals("GET")) {
            JsonObject device = store.find(DEVICES, "DeviceId", call.header("DeviceId"));
            if (device == null) {
                robbinsError(call, 404, "Device not found.");
            } else {
                noteApplication(call, ODataStore.text(device, "GeneralUserId"));
                call.json(200, ODataStore.entity(DEVICES, device));
            }
        } else if (key == null && call.method.equals("POST")) {
            createDevice(call);
        } else if (key == null && call.method.equals("PUT")) {
            JsonObject body = call.bodyObject();
            JsonObject user = user(call, call.header("GeneralUserId"), "GeneralUserId header");
            if (user == null) {
                return;
            }
            String userId = ODataStore.text(user, "Id");
            List<JsonObject> own = store.where(DEVICES, "GeneralUserId", userId);
            JsonObject device = null;
            for (JsonObject d : own) {
                if (ODataStore.text(body, "DeviceId") != null && ODataStore.text(body, "DeviceId").equals(ODataStore.text(d, "DeviceId"))) {
                    device = d;
                }
            }
            if (device == null && !own.isEmpty()) {
                device = own.get(0);
            }
            if (device == null) {
                device = newDevice(userId);
            }
            for (String property : Arrays.asList("DeviceId", "DeviceOS", "Make", "Model", "DeviceOSVersion", "Deleted")) {
                if (body.has(property)) {
                    device.add(property, body.get(property));
                }
            }
            noteApplication(call, ODataStore.text(device, "GeneralUserId"));
            call.json(200, ODataStore.entity(DEVICES, device));
        } else {
            methodNotAllowed(call);
        }
    }

    /**
     * Registers a device. A device id seen before gives back its device; a new one is tied to the
     * general user the body names or, without one, to a new general user.
     */
    private void createDevice(Call call) throws IOException {
        JsonObject body = call.bodyObject();
        String deviceId = ODataStore.text(body, "DeviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            robbinsError(call, 400, "The property 'DeviceId' is required.");
            return;
        }
        JsonObject device = store.find(DEVICES, "DeviceId", deviceId);
        if (device == null) {
            String userId = ODataStore.text(body, "GeneralUserId");
            JsonObject user = userId == null ? newUser() : user(call, userId, "GeneralUserId");
            if (user == null) {
                return;
            }
            device = newDevice(ODataStore.text(user, "Id"));
            for (String property : Arrays.asList("DeviceId", "DeviceOS", "Make", "Model", "DeviceOSVersion")) {
                device.add(property, ODataStore.value(body, property));
            }
        }
        noteApplication(call, ODataStore.text(device, "GeneralUserId"));
        call.json(201, ODataStore.entity(DEVICES, device));
    }

    private JsonObject newDevice(String userId) {
        JsonObject device = new JsonObject();
        device.addProperty("Id", ODataStore.newGuid());
        device.add("DeviceId", JsonNull.INSTANCE);
        device.add("DeviceOS", JsonNull.INSTANCE);
        device.add("DeviceOSVersion", JsonNull.INSTANCE);
        device.add("Make", JsonNull.INSTANCE);
        device.add("Model", JsonNull.INSTANCE);
        device.addProperty("Deleted", false);
        device.add("CreatedDateTime", ODataStore.now());
        device.addProperty("GeneralUserId", userId);
        store.set(DEVICES).add(device);
        return device;
    }

    /** Keeps the app version that a device call names (header RobbinsApplicationVersion) on the user. */
    private void noteApplication(Call call, String userId) {
        String version = call.header("RobbinsApplicationVersion");
        if (version == null || userId == null) {
            return;
        }
        JsonObject application = store.find(APPLICATIONS, "GeneralUserId", userId);
        if (application == null) {
            application = new JsonObject();
            application.addProperty("GeneralUserId", userId);
            application.add("ApplicationName", JsonNull.INSTANCE);
            store.set(APPLICATIONS).add(application);
        }
        application.addProperty("ApplicationVersion", version);
    }

    // ---------------------------------------------------------------- TermsAndConditionsV2

    private void terms(Call call, String key) throws IOException {
        if (call.method.equals("POST") && key == null) {
            JsonObject body = call.bodyObject();
            if (user(call, ODataStore.text(body, "GeneralUserId"), "GeneralUserId") == null) {
                return;
            }
            if (ODataStore.text(body, "Type") == null) {
                robbinsError(call, 400, "The property 'Type' is required.");
                return;
            }
            JsonObject flag = newFlag(body);
            call.json(201, ODataStore.entity(TERMS, flag));
        } else if (call.method.equals("PUT") && key != null) {
            // key: the user; the flag is the user's one of the body's type and version
            JsonObject body = call.bodyObject();
            if (user(call, key, "key") == null) {
                return;
            }
            body.addProperty("GeneralUserId", key);
            JsonObject flag = findFlag(key, ODataStore.text(body, "Type"), ODataStore.text(body, "Version"));
            if (flag == null) {
                flag = newFlag(body);
            } else {
                flag.add("Accepted", ODataStore.value(body, "Accepted"));
                flag.add("Market", ODataStore.value(body, "Market"));
                flag.add("AcceptedDateTime", ODataStore.now());
            }
            call.json(200, ODataStore.entity(TERMS, flag));
        } else {
            methodNotAllowed(call);
        }
    }

    private JsonObject newFlag(JsonObject body) {
        JsonObject flag = new JsonObject();
        flag.addProperty("Id", ODataStore.newGuid());
        flag.add("Version", ODataStore.value(body, "Version"));
        flag.add("Accepted", ODataStore.value(body, "Accepted"));
        flag.add("Type", ODataStore.value(body, "Type"));
        flag.add("Market", ODataStore.value(body, "Market"));
        flag.add("GeneralUserId", ODataStore.value(body, "GeneralUserId"));
        flag.add("AcceptedDateTime", ODataStore.now());
        store.set(TERMS).add(flag);
        return flag;
    }

    private JsonObject findFlag(String userId, String type, String version) {
        for (JsonObject flag : store.where(TERMS, "GeneralUserId", userId)) {
            if (type != null && type.equals(ODataStore.text(flag, "Type"))
                    && (version == null || version.equals(ODataStore.text(flag, "Version")))) {
                return flag;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- Locations

    private void locations(Call call, String key) throws IOException {
        if (call.method.equals("POST") && key == null) {
            String userId = call.header("GeneralUserId");
            if (user(call, userId, "GeneralUserId header") == null) {
                return;
            }
            JsonObject body = call.bodyObject();
            String id = ODataStore.text(body, "Id");
            if (id == null) {
                robbinsError(call, 400, "The property 'Id' is required.");
                return;
            }
            JsonObject location = findLocation(userId, id, ODataStore.text(body, "ResourceType"));
            if (location == null) {
                location = new JsonObject();
                store.set(LOCATIONS).add(location);
            }
            location.addProperty("Id", id);
            location.add("Name", ODataStore.value(body, "Name"));
            location.add("Address", ODataStore.value(body, "Address"));
            location.add("Type", ODataStore.value(body, "Type"));
            location.add("ResourceType", ODataStore.value(body, "ResourceType"));
            location.add("Latitude", number(ODataStore.text(body, "Latitude")));
            location.add("Longitude", number(ODataStore.text(body, "Longitude")));
            location.addProperty("GeneralUserId", userId);
            call.json(201, ODataStore.entity(LOCATIONS, location));
        } else if (call.method.equals("DELETE") && key != null) {
            JsonObject location = findLocation(key, call.header("LocationId"), call.header("LocationType"));
            if (location == null) {
                robbinsError(call, 404, "Location '" + call.header("LocationId") + "' not found.");
            } else {
                store.remove(LOCATIONS, location);
                call.empty(204);
            }
        } else {
            methodNotAllowed(call);
        }
    }

    private JsonObject findLocation(String userId, String id, String resourceType) {
        for (JsonObject location : store.where(LOCATIONS, "GeneralUserId", userId)) {
            if (id != null && id.equals(ODataStore.text(location, "Id"))
                    && (resourceType == null || resourceType.equals(ODataStore.text(location, "ResourceType")))) {
                return location;
            }
        }
        return null;
    }

    private static JsonElement number(String text) {
        try {
            return text == null ? JsonNull.INSTANCE : new JsonPrimitive(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return JsonNull.INSTANCE;
        }
    }

    // ---------------------------------------------------------------- UserMotoristTypes

    /** Replaces the user's motorist types with the body's "MotoristTypeIds" and answers them. */
    private void motoristTypes(Call call, String key) throws IOException {
        if (key == null || !call.method.equals("PUT")) {
            methodNotAllowed(call);
            return;
        }
        if (user(call, key, "key") == null) {
            return;
        }
        JsonElement ids = call.bodyObject().get("MotoristTypeIds");
        if (ids == null || !ids.isJsonArray()) {
            robbinsError(call, 400, "The property 'MotoristTypeIds' must be a list of ids.");
            return;
        }
        Set<Integer> unique = new LinkedHashSet<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            unique.add(id.getAsInt());
        }
        for (JsonObject type : store.where(TYPES, "GeneralUserId", key)) {
            store.remove(TYPES, type);
        }
        for (Integer id : unique) {
            JsonObject type = new JsonObject();
            type.addProperty("GeneralUserId", key);
            type.addProperty("MotoristTypeId", id);
            store.set(TYPES).add(type);
        }
        call.json(200, ODataStore.collection(TYPES, store.where(TYPES, "GeneralUserId", key)));
    }

    // ---------------------------------------------------------------- UserPromotions

    /**
     * The promotions the user (header GeneralUserId) has read: GET answers them as
     * {"GeneralUserId", "Promotions": [...]} ("Promotions" when $expand names it); POST takes
     * {"Promotions": [{"PromotionId", "ReadTimeStamp", ...}]} and keeps each by its PromotionId.
     */
    private void promotions(Call call) throws IOException {
        String userId = call.header("GeneralUserId");
        if (user(call, userId, "GeneralUserId header") == null) {
            return;
        }
        if (call.method.equals("GET")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("GeneralUserId", userId);
            String expand = call.param("$expand");
            if (expand != null && Arrays.asList(expand.split(",")).contains("Promotions")) {
                answer.add("Promotions", ODataStore.array(store.where(PROMOTIONS, "GeneralUserId", userId)));
            }
            call.json(200, ODataStore.entity(PROMOTIONS, answer));
        } else if (call.method.equals("POST")) {
            JsonElement promotions = call.bodyObject().get("Promotions");
            if (promotions == null || !promotions.isJsonArray()) {
                robbinsError(call, 400, "The property 'Promotions' must be a list.");
                return;
            }
            for (JsonElement element : promotions.getAsJsonArray()) {
                JsonObject sent = element.getAsJsonObject();
                String promotionId = ODataStore.text(sent, "PromotionId");
                JsonObject promotion = null;
                for (JsonObject own : store.where(PROMOTIONS, "GeneralUserId", userId)) {
                    if (promotionId != null && promotionId.equals(ODataStore.text(own, "PromotionId"))) {
                        promotion = own;
                    }
                }
                if (promotion == null) {
                    promotion = new JsonObject();
                    promotion.addProperty("Id", ODataStore.newGuid());
                    store.set(PROMOTIONS).add(promotion);
                }
                promotion.add("PromotionId", ODataStore.value(sent, "PromotionId"));
                promotion.add("ReadTimeStamp", sent.has("ReadTimeStamp") ? sent.get("ReadTimeStamp") : ODataStore.now());
                promotion.add("ExpiryDate", ODataStore.value(sent, "ExpiryDate"));
                promotion.addProperty("GeneralUserId", userId);
            }
            call.empty(204);
        } else {
            methodNotAllowed(call);
        }
    }

    // ---------------------------------------------------------------- Genders

    /** Lists the genders a user profile can name (reference data). */
    private void genders(Call call) throws IOException {
        if (!call.method.equals("GET")) {
            methodNotAllowed(call);
            return;
        }
        List<JsonObject> genders = new ArrayList<>();
        for (JsonElement gender : Data.array("robbins/genders.json")) {
            genders.add(gender.getAsJsonObject());
        }
        call.json(200, ODataStore.collection(GENDERS, genders));
    }

    // ---------------------------------------------------------------- helpers

    static void methodNotAllowed(Call call) throws IOException {
        robbinsError(call, 405, "The HTTP method '" + call.method + "' is not allowed for " + call.path + ".");
    }

    /** Answers an OData error: {"odata.error": {"code", "message": {"lang", "value"}}}. */
    static void robbinsError(Call call, int status, String message) throws IOException {
        JsonObject text = new JsonObject();
        text.addProperty("lang", "en-US");
        text.addProperty("value", message);
        JsonObject error = new JsonObject();
        error.addProperty("code", "");
        error.add("message", text);
        JsonObject wrapper = new JsonObject();
        wrapper.add("odata.error", error);
        call.json(status, wrapper);
    }

    /** @return a gateway fault: {"fault": {"faultstring", "detail": {"errorcode"}}}. */
    static JsonObject fault(String text, String code) {
        JsonObject detail = new JsonObject();
        detail.addProperty("errorcode", code);
        JsonObject fault = new JsonObject();
        fault.addProperty("faultstring", text);
        fault.add("detail", detail);
        JsonObject wrapper = new JsonObject();
        wrapper.add("fault", fault);
        return wrapper;
    }
}
