// Part of the stand-in server (tests only): the MiGarage user's Robbins (OData) resources behind the gateway.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Robbins (OData v3) resources of the signed-in MiGarage user behind the gateway
 * (https://gateway.example/apishell/v3/robbins/...): Accounts, Avatar, Vehicles (with their
 * Reminders), Reminders, VehicleImage, UserTags, UserPosts, and MissingVehiclesLogs; plus the
 * gateway's picture proxy (https://gateway.example/apishell/v2/robbins/VehicleImage). The uploaded
 * pictures are kept at the media stand-in under robbins-media.example.
 *
 * <p>Every call needs the gateway's "apikey" parameter. All resources but MissingVehiclesLogs need
 * an Authorization header holding an access token of the OAuth stand-in (with or without
 * "Bearer "); without a valid one they answer 401 with a gateway fault, so the app refreshes its
 * token. What is posted is kept in memory per signed-in user (the token's subject); an account is
 * tied to the general user (GeneralUserId header) it was created from, which gets its AccountId.
 * Errors are OData errors as at the other Robbins resources.
 */
final class MiGarageHost implements Host {

    private static final String ROBBINS = "/apishell/v3/robbins/";
    private static final String PROXY = "/apishell/v2/robbins/VehicleImage";
    private static final String MEDIA_HOST = "robbins-media.example";
    private static final List<String> RESOURCES = Arrays.asList("Accounts", "Avatar", "VehicleImage", "Vehicles",
            "Reminders", "MissingVehiclesLogs", "UserTags", "UserPosts");
    private static final List<String> ACCOUNT_FIELDS = Arrays.asList("FirstName", "LastName", "DateOfBirth",
            "EmailAddress", "PhoneNumber", "Gender_Id");
    private static final List<String> VEHICLE_FIELDS = Arrays.asList("ModelId", "MakeName", "ModelName",
            "PersonalisedName", "RegistrationPlate", "ImageUrl", "MissingVehicleFlag", "Family", "FamilyGroup", "Year",
            "FuelType", "EngineSize", "Deleted", "LastVisitedDateTime");
    private static final List<String> REMINDER_FIELDS = Arrays.asList("ReminderType_Id", "Deleted", "LiveFlag",
            "ExpiryDate", "ProcessedDate", "Cost");

    private final GatewayHost gateway;
    private final OAuthHost oauth;
    /** Each user's vehicles, reminders, tags and posts, by the token's subject. */
    private final Map<String, ODataStore> stores = new HashMap<>();
    /** Each user's account, by the token's subject. */
    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final MediaHost media;
    private int uploads;

    private MiGarageHost(GatewayHost gateway, OAuthHost oauth, MediaHost media) {
        this.gateway = gateway;
        this.oauth = oauth;
        this.media = media;
    }

    /**
     * Registers the OAuth server (login.example) and these resources with the server: each
     * resource under its gateway path, the proxy, and the media host of the uploaded pictures.
     */
    static void register(Map<String, Host> hosts, GatewayHost gateway, MediaHost media) {
        OAuthHost oauth = new OAuthHost();
        MiGarageHost host = new MiGarageHost(gateway, oauth, media);
        hosts.put("login.example", oauth);
        for (String resource : RESOURCES) {
            hosts.put("gateway.example" + ROBBINS + resource, host);
        }
        hosts.put("gateway.example" + PROXY, host);
        hosts.put(MEDIA_HOST, media);
    }

    @Override
    public void reset() {
        stores.clear();
        accounts.clear();
        uploads = 0;
    }

    @Override
    public void handle(Call call) throws IOException {
        if (GatewayHost.refuseWithoutApikey(call)) {
            return;
        }
        if (call.path.equals(PROXY)) {
            if (call.method.equals("GET")) {
                proxy(call);
            }
            return;
        }
        String[] segment = ODataStore.segment(call.path.substring(ROBBINS.length()));
        if (segment == null || segment[2] != null || !RESOURCES.contains(segment[0])) {
            GatewayHost.robbinsError(call, 404, "Resource not found for the segment '" + call.path.substring(ROBBINS.length()) + "'.");
            return;
        }
        if (segment[0].equals("MissingVehiclesLogs")) {
            missingVehicle(call);
            return;
        }
        JsonObject user = oauth.user(call.header("Authorization"));
        if (user == null) {
            call.header("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            call.json(401, GatewayHost.fault("Invalid access token", "keymanagement.service.invalid_access_token"));
            return;
        }
        String subject = ODataStore.text(user, "sub");
        ODataStore store = stores.computeIfAbsent(subject, k -> new ODataStore());
        switch (segment[0]) {
            case "Accounts":
                accounts(call, user, segment[1]);
                break;
            case "Avatar":
                avatar(call, subject);
                break;
            case "Vehicles":
                vehicles(call, store, segment[1]);
                break;
            case "VehicleImage":
                vehicleImage(call, store);
                break;
            case "Reminders":
                reminders(call, store);
                break;
            case "UserTags":
                tags(call, store, segment[1]);
                break;
            default:
                posts(call, store, segment[1]);
                break;
        }
    }

    // ---------------------------------------------------------------- Accounts

    private void accounts(Call call, JsonObject user, String key) throws IOException {
        String subject = ODataStore.text(user, "sub");
        JsonObject account = accounts.get(subject);
        if (key != null) {
            GatewayHost.methodNotAllowed(call);
        } else if (call.method.equals("GET")) {
            if (account == null) {
                GatewayHost.robbinsError(call, 404, "No account for the signed-in user.");
            } else {
                call.json(200, ODataStore.entity("Accounts", account));
            }
        } else if (call.method.equals("POST")) {
            if (account != null) {
                call.json(200, ODataStore.entity("Accounts", account));
                return;
            }
            String generalUserId = call.header("GeneralUserId");
            JsonObject generalUser = gateway.generalUser(generalUserId);
            if (generalUserId != null && generalUser == null) {
                GatewayHost.robbinsError(call, 404, "General user '" + generalUserId + "' (GeneralUserId header) not found.");
                return;
            }
            account = new JsonObject();
            account.addProperty("Id", ODataStore.newGuid());
            account.addProperty("GeneralUserId", generalUserId);
            account.add("FirstName", user.get("given_name"));
            account.add("LastName", user.get("family_name"));
            account.add("DateOfBirth", JsonNull.INSTANCE);
            account.add("EmailAddress", user.get("email"));
            account.add("PhoneNumber", JsonNull.INSTANCE);
            account.add("Gender_Id", JsonNull.INSTANCE);
            account.add("AvatarUrl", JsonNull.INSTANCE);
            account.addProperty("FirstTime", true);
            account.add("CreatedDateTime", ODataStore.now());
            accounts.put(subject, account);
            if (generalUser != null) {
                generalUser.add("AccountId", account.get("Id"));
            }
            call.json(201, ODataStore.entity("Accounts", account));
        } else if (call.method.equals("PUT")) {
            if (!ownAccount(call, account)) {
                return;
            }
            JsonObject body = call.bodyObject();
            String gender = ODataStore.text(body, "Gender_Id");
            if (gender != null && !knownGender(gender)) {
                GatewayHost.robbinsError(call, 400, "Gender_Id " + gender + " is not a gender.");
                return;
            }
            for (String field : ACCOUNT_FIELDS) {
                if (body.has(field)) {
                    account.add(field, body.get(field));
                }
            }
            if (ODataStore.text(body, "AvatarUrl") != null) {
                account.add("AvatarUrl", body.get("AvatarUrl"));
            }
            account.addProperty("FirstTime", false);
            call.json(200, ODataStore.entity("Accounts", account));
        } else if (call.method.equals("DELETE")) {
            if (!ownAccount(call, account)) {
                return;
            }
            accounts.remove(subject);
            stores.remove(subject);
            JsonObject generalUser = gateway.generalUser(ODataStore.text(account, "GeneralUserId"));
            if (generalUser != null) {
                generalUser.add("AccountId", JsonNull.INSTANCE);
            }
            call.empty(204);
        } else {
            GatewayHost.methodNotAllowed(call);
        }
    }

    /** @return true when the AccountId header names the user's account; else answers 404. */
    private static boolean ownAccount(Call call, JsonObject account) throws IOException {
        String accountId = call.header("AccountId");
        if (account == null || accountId == null || !accountId.equalsIgnoreCase(ODataStore.text(account, "Id"))) {
            GatewayHost.robbinsError(call, 404, "Account '" + accountId + "' (AccountId header) not found for the signed-in user.");
            return false;
        }
        return true;
    }

    private static boolean knownGender(String id) {
        for (JsonElement gender : Data.array("robbins/genders.json")) {
            if (id.equals(ODataStore.text(gender.getAsJsonObject(), "Id"))) {
                return true;
            }
        }
        return false;
    }

    /** Takes the account's picture: multipart "image" (a JPEG), "cropX", "cropY". */
    private void avatar(Call call, String subject) throws IOException {
        if (!call.method.equals("POST")) {
            GatewayHost.methodNotAllowed(call);
            return;
        }
        JsonObject account = accounts.get(subject);
        if (account == null) {
            GatewayHost.robbinsError(call, 404, "No account for the signed-in user.");
            return;
        }
        byte[] picture = picture(call);
        if (picture == null) {
            return;
        }
        String version = String.valueOf(++uploads);
        String url = media.keep(MEDIA_HOST, "/avatars/" + ODataStore.text(account, "Id") + "-" + version + ".jpg", picture);
        account.addProperty("AvatarUrl", url);
        JsonObject answer = new JsonObject();
        answer.addProperty("imageurl", url);
        answer.addProperty("version", version);
        answer.add("accountid", account.get("Id"));
        call.json(200, answer);
    }

    // ---------------------------------------------------------------- Vehicles and their pictures

    private void vehicles(Call call, ODataStore store, String key) throws IOException {
        if (call.method.equals("GET") && key == null) {
            List<JsonObject> vehicles = ODataStore.filter(store.set("Vehicles"), call.param("$filter"));
            if (vehicles == null) {
                GatewayHost.robbinsError(call, 400, "Syntax error in $filter '" + call.param("$filter") + "'.");
                return;
            }
            boolean expand = expandsReminders(call);
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject vehicle : vehicles) {
                answer.add(expand ? withReminders(store, vehicle) : vehicle);
            }
            call.json(200, ODataStore.collection("Vehicles", answer));
        } else if (call.method.equals("POST") && key == null) {
            JsonObject body = call.bodyObject();
            JsonObject vehicle = new JsonObject();
            vehicle.addProperty("Id", ODataStore.newGuid());
            for (String field : VEHICLE_FIELDS) {
                vehicle.add(field, ODataStore.value(body, field));
            }
            if (!vehicle.get("Deleted").isJsonPrimitive()) {
                vehicle.addProperty("Deleted", false);
            }
            if (!vehicle.get("MissingVehicleFlag").isJsonPrimitive()) {
                vehicle.addProperty("MissingVehicleFlag", false);
            }
            if (vehicle.get("LastVisitedDateTime").isJsonNull()) {
                vehicle.add("LastVisitedDateTime", ODataStore.now());
            }
            vehicle.add("CreatedDateTime", ODataStore.now());
            store.set("Vehicles").add(vehicle);
            JsonElement reminders = body.get("Reminders");
            if (reminders != null && reminders.isJsonArray()) {
                for (JsonElement reminder : reminders.getAsJsonArray()) {
                    if (reminder.isJsonObject() && ODataStore.text(reminder.getAsJsonObject(), "ReminderType_Id") != null) {
                        newReminder(store, ODataStore.text(vehicle, "Id"), reminder.getAsJsonObject());
                    }
                }
            }
            call.json(201, ODataStore.entity("Vehicles", withReminders(store, vehicle)));
        } else if (call.method.equals("PUT") && key == null) {
            String id = call.header("VehicleId");
            JsonObject vehicle = id == null ? null : store.find("Vehicles", "Id", id);
            if (vehicle == null) {
                vehicleNotFound(call, id);
                return;
            }
            JsonObject body = call.bodyObject();
            for (String field : VEHICLE_FIELDS) {
                if (body.has(field)) {
                    vehicle.add(field, body.get(field));
                }
            }
            call.json(200, ODataStore.entity("Vehicles", withReminders(store, vehicle)));
        } else if (call.method.equals("DELETE") && key != null) {
            JsonObject vehicle = store.find("Vehicles", "Id", key);
            if (vehicle == null) {
                vehicleNotFound(call, key);
                return;
            }
            vehicle.addProperty("Deleted", true);
            for (JsonObject reminder : store.where("Reminders", "Vehicle_Id", key)) {
                store.remove("Reminders", reminder);
            }
            call.empty(204);
        } else {
            GatewayHost.methodNotAllowed(call);
        }
    }

    private static boolean expandsReminders(Call call) {
        String expand = call.param("$expand");
        return expand != null && Arrays.asList(expand.replace(" ", "").split(",")).contains("Reminders");
    }

    /** @return a copy of the vehicle with its reminders that are not deleted under "Reminders". */
    private static JsonObject withReminders(ODataStore store, JsonObject vehicle) {
        JsonObject copy = vehicle.deepCopy();
        List<JsonObject> reminders = new ArrayList<>();
        for (JsonObject reminder : store.where("Reminders", "Vehicle_Id", ODataStore.text(vehicle, "Id"))) {
            if (!"true".equals(ODataStore.text(reminder, "Deleted"))) {
                reminders.add(reminder);
            }
        }
        copy.add("Reminders", ODataStore.array(reminders));
        return copy;
    }

    /** Takes a vehicle's picture: multipart "vehicleId", "image" (a JPEG), "cropX", "cropY". */
    private void vehicleImage(Call call, ODataStore store) throws IOException {
        if (!call.method.equals("POST")) {
            GatewayHost.methodNotAllowed(call);
            return;
        }
        Multipart form = Multipart.of(call);
        String vehicleId = form == null ? null : form.field("vehicleId");
        JsonObject vehicle = vehicleId == null ? null : store.find("Vehicles", "Id", vehicleId);
        if (vehicle == null) {
            vehicleNotFound(call, vehicleId);
            return;
        }
        byte[] picture = picture(call);
        if (picture == null) {
            return;
        }
        String url = media.keep(MEDIA_HOST, "/vehicles/" + vehicleId + "-" + (++uploads) + ".jpg", picture);
        vehicle.addProperty("ImageUrl", url);
        JsonObject answer = new JsonObject();
        answer.addProperty("vehicleid", vehicleId);
        answer.addProperty("imageurl", url);
        call.json(200, answer);
    }

    /**
     * The gateway's picture proxy: the picture at "imageurl" (an uploaded one or one of the
     * server's generated images) scaled and cut to fill width x height.
     */
    private void proxy(Call call) throws IOException {
        String url = call.param("imageurl");
        int width = size(call.param("width"));
        int height = size(call.param("height"));
        if (url == null || url.isEmpty() || url.equals("null") || width < 0 || height < 0) {
            call.json(400, GatewayHost.fault("imageurl, width and height are required", "robbins.InvalidImageRequest"));
            return;
        }
        String path = url.replace("{base}", call.base);
        if (path.startsWith(call.base + "/")) {
            path = path.substring(call.base.length());
        }
        byte[] picture = media.get(path.substring(1));
        if (picture == null && path.startsWith("/img/") && path.endsWith(".png")) {
            String name = path.substring(5, path.length() - 4);
            int w = width == 0 ? 320 : width;
            picture = ImageHost.png(w, height == 0 ? w * 5 / 8 : height, ImageHost.colour(name), name.contains("round"));
        }
        if (picture == null) {
            call.json(404, GatewayHost.fault("No picture at " + url, "robbins.ImageNotFound"));
            return;
        }
        byte[] scaled = width > 0 && height > 0 ? scaled(picture, width, height) : null;
        if (scaled != null) {
            call.send(200, "image/jpeg", scaled);
        } else {
            call.send(200, picture.length > 3 && picture[1] == 'P' && picture[2] == 'N' ? "image/png" : "image/jpeg", picture);
        }
    }

    /** @return the picture scaled to cover width x height and cut to it, as JPEG; null when it can't be read. */
    private static byte[] scaled(byte[] picture, int width, int height) {
        try {
            BufferedImage source = ImageIO.read(new ByteArrayInputStream(picture));
            if (source == null) {
                return null;
            }
            double scale = Math.max((double) width / source.getWidth(), (double) height / source.getHeight());
            int w = (int) Math.ceil(source.getWidth() * scale);
            int h = (int) Math.ceil(source.getHeight() * scale);
            BufferedImage target = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = target.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, width, height);
            g.drawImage(source, (width - w) / 2, (height - h) / 2, w, h, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            return ImageIO.write(target, "jpg", out) ? out.toByteArray() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static int size(String text) {
        if (text == null) {
            return 0;
        }
        try {
            int size = Integer.parseInt(text.trim());
            return size >= 0 && size <= 4096 ? size : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** @return the "image" file of the call's multipart body, or null after answering 400. */
    private static byte[] picture(Call call) throws IOException {
        Multipart form = Multipart.of(call);
        Multipart.Part image = form == null ? null : form.part("image");
        if (image == null || image.data.length == 0) {
            GatewayHost.robbinsError(call, 400, "The multipart body needs a file part 'image'.");
            return null;
        }
        return Multipart.fileData(image);
    }

    // ---------------------------------------------------------------- Reminders

    private void reminders(Call call, ODataStore store) throws IOException {
        String vehicleId = call.header("VehicleId");
        JsonObject vehicle = vehicleId == null ? null : store.find("Vehicles", "Id", vehicleId);
        if (vehicle == null) {
            vehicleNotFound(call, vehicleId);
            return;
        }
        if (call.method.equals("POST")) {
            JsonObject body = call.bodyObject();
            if (ODataStore.text(body, "ReminderType_Id") == null) {
                GatewayHost.robbinsError(call, 400, "The property 'ReminderType_Id' is required.");
                return;
            }
            call.json(201, ODataStore.entity("Reminders", newReminder(store, vehicleId, body)));
            return;
        }
        String reminderId = call.header("ReminderId");
        JsonObject reminder = null;
        for (JsonObject own : store.where("Reminders", "Vehicle_Id", vehicleId)) {
            if (reminderId != null && reminderId.equalsIgnoreCase(ODataStore.text(own, "Id"))) {
                reminder = own;
            }
        }
        if (reminder == null) {
            GatewayHost.robbinsError(call, 404, "Reminder '" + reminderId + "' (ReminderId header) not found for vehicle '" + vehicleId + "'.");
        } else if (call.method.equals("PUT")) {
            JsonObject body = call.bodyObject();
            for (String field : REMINDER_FIELDS) {
                if (body.has(field)) {
                    reminder.add(field, body.get(field));
                }
            }
            reminder.add("LastModified", ODataStore.now());
            call.json(200, ODataStore.entity("Reminders", reminder));
        } else if (call.method.equals("DELETE")) {
            store.remove("Reminders", reminder);
            call.empty(204);
        } else {
            GatewayHost.methodNotAllowed(call);
        }
    }

    private static JsonObject newReminder(ODataStore store, String vehicleId, JsonObject body) {
        JsonObject reminder = new JsonObject();
        reminder.addProperty("Id", ODataStore.newGuid());
        reminder.addProperty("Vehicle_Id", vehicleId);
        for (String field : REMINDER_FIELDS) {
            reminder.add(field, ODataStore.value(body, field));
        }
        if (!reminder.get("Deleted").isJsonPrimitive()) {
            reminder.addProperty("Deleted", false);
        }
        reminder.add("LastModified", ODataStore.now());
        store.set("Reminders").add(reminder);
        return reminder;
    }

    // ---------------------------------------------------------------- UserTags and UserPosts

    /** The topics the user follows: {"TagId", "Tag": "#oil" or "@name", "CreatedDateTime"}. */
    private void tags(Call call, ODataStore store, String key) throws IOException {
        if (call.method.equals("GET") && key == null) {
            call.json(200, ODataStore.collection("UserTags", store.set("UserTags")));
        } else if (call.method.equals("POST") && key == null) {
            String tag = ODataStore.text(call.bodyObject(), "Tag");
            if (tag == null || tag.trim().isEmpty()) {
                GatewayHost.robbinsError(call, 400, "The property 'Tag' is required.");
                return;
            }
            JsonObject existing = store.find("UserTags", "Tag", tag.trim());
            if (existing != null) {
                call.json(200, ODataStore.entity("UserTags", existing));
                return;
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("TagId", ODataStore.newGuid());
            entity.addProperty("Tag", tag.trim());
            entity.add("CreatedDateTime", ODataStore.now());
            store.set("UserTags").add(entity);
            call.json(201, ODataStore.entity("UserTags", entity));
        } else if (call.method.equals("DELETE") && key != null) {
            JsonObject entity = store.find("UserTags", "TagId", key);
            if (entity == null) {
                GatewayHost.robbinsError(call, 404, "Tag '" + key + "' not found.");
            } else {
                store.remove("UserTags", entity);
                call.empty(204);
            }
        } else {
            GatewayHost.methodNotAllowed(call);
        }
    }

    /** The posts the user published: {"PostId", "Post": the Twitter status id, "CreatedDateTime"}, newest first. */
    private void posts(Call call, ODataStore store, String key) throws IOException {
        if (call.method.equals("GET") && key == null) {
            List<JsonObject> posts = new ArrayList<>(store.set("UserPosts"));
            Collections.reverse(posts);
            call.json(200, ODataStore.collection("UserPosts", posts));
        } else if (call.method.equals("POST") && key == null) {
            String post = ODataStore.text(call.bodyObject(), "Post");
            if (post == null || post.trim().isEmpty()) {
                GatewayHost.robbinsError(call, 400, "The property 'Post' is required.");
                return;
            }
            JsonObject existing = store.find("UserPosts", "Post", post.trim());
            if (existing != null) {
                call.json(200, ODataStore.entity("UserPosts", existing));
                return;
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("PostId", ODataStore.newGuid());
            entity.addProperty("Post", post.trim());
            entity.add("CreatedDateTime", ODataStore.now());
            store.set("UserPosts").add(entity);
            call.json(201, ODataStore.entity("UserPosts", entity));
        } else {
            GatewayHost.methodNotAllowed(call);
        }
    }

    // ---------------------------------------------------------------- MissingVehiclesLogs

    /** Takes a report of a vehicle missing from the catalogue: Make, Model, Year, EngineSize, FuelType, Country, Brand. */
    private void missingVehicle(Call call) throws IOException {
        if (!call.method.equals("POST")) {
            GatewayHost.methodNotAllowed(call);
            return;
        }
        JsonObject body = call.bodyObject();
        if (ODataStore.text(body, "Make") == null || ODataStore.text(body, "Model") == null) {
            GatewayHost.robbinsError(call, 400, "The properties 'Make' and 'Model' are required.");
            return;
        }
        call.empty(204);
    }

    // ---------------------------------------------------------------- helpers

    private static void vehicleNotFound(Call call, String id) throws IOException {
        GatewayHost.robbinsError(call, 404, "Vehicle '" + id + "' not found for the signed-in user.");
    }

}
