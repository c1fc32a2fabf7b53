// Part of the stand-in server (tests only): the bug-report SDK's server (Norvavo): tester sessions, problem reports, screenshots.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The bug-report SDK's server (https://sdk.norvavo.com), for the apps of data/norvavo/apps.json
 * (API key, package, testers, test cycles). Every call must carry a configured key in
 * "X-Api-Key"; any other key is refused with 403 {"status": "BAD_API_KEY"}.
 *
 * <p>{@code POST /device/identify} ({"api_key", "package", "version", "mode", "device"}) opens a
 * session: {"status": "OK", "session_key", "splash_message", "users": [{"email", "name",
 * "avatar"}]}. {@code POST /device/login} ({"email", "password", "session_key"}) signs a tester
 * in (a quick login of a listed tester without a password, a typed login with it): {"status":
 * "OK", "test_cycles": [{"id", "name"}]}, or "WRONG_CREDENTIALS" / "ERROR".
 * {@code POST /device/messages} ({"packet_id", "session_key", "ut_test_cycle_id"?, "messages":
 * [...]}; the tester in "X-Identity-Key"/"X-Auid" when signed in) takes the packet's problem
 * reports and answers {"status": "OK", "upload_urls": {message id: [url, ...]}} with one upload
 * URL per screenshot a report announces that has not been uploaded yet, or "BAD_SESSION" /
 * "WRONG_CREDENTIALS" / "BAD_REQUEST". A screenshot is then {@code PUT} to its URL (under this
 * host, with its one-time token).
 */
final class BugReportHost implements Host {

    private static final String UPLOADS = "/device/attachments/";

    /** The upload tokens of a problem report's screenshots, by index, and the indexes uploaded. */
    private static final class Report {
        final Map<String, String> uploadTokens = new LinkedHashMap<>();
        final Set<String> uploaded = new HashSet<>();
    }

    /** The app of each identified session, by session key. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, Report> reports = new LinkedHashMap<>();

    @Override
    public void reset() {
        sessions.clear();
        reports.clear();
    }

    @Override
    public void handle(Call call) throws IOException {
        if (call.method.equals("PUT") && call.path.startsWith(UPLOADS)) {
            upload(call);
            return;
        }
        if (!call.method.equals("POST") || !call.path.startsWith("/device/")) {
            return;
        }
        JsonObject app = app(call.header("X-Api-Key"));
        if (app == null) {
            call.json(403, status("BAD_API_KEY"));
            return;
        }
        JsonObject body;
        try {
            body = call.bodyObject();
        } catch (RuntimeException e) {
            call.json(400, status("BAD_REQUEST"));
            return;
        }
        switch (call.path) {
            case "/device/identify":
                identify(call, app, body);
                break;
            case "/device/login":
                login(call, app, body);
                break;
            case "/device/messages":
                messages(call, app, body);
                break;
            default:
                break;
        }
    }

    private void identify(Call call, JsonObject app, JsonObject body) throws IOException {
        String key = ODataStore.text(body, "api_key");
        String packageName = ODataStore.text(body, "package");
        if (key != null && !key.equals(ODataStore.text(app, "api_key"))
                || packageName != null && !packageName.equals(ODataStore.text(app, "package"))) {
            call.json(403, status("BAD_API_KEY"));
            return;
        }
        String sessionKey = UUID.randomUUID().toString();
        sessions.put(sessionKey, app);
        JsonArray users = new JsonArray();
        for (JsonElement element : app.getAsJsonArray("testers")) {
            JsonObject tester = element.getAsJsonObject();
            JsonObject user = new JsonObject();
            user.add("email", tester.get("email"));
            user.add("name", tester.get("name"));
            user.addProperty("avatar", "{base}/img/" + ODataStore.text(tester, "avatar") + ".png");
            users.add(user);
        }
        JsonObject answer = status("OK");
        answer.addProperty("session_key", sessionKey);
        answer.add("splash_message", app.get("splash_message"));
        answer.add("users", users);
        call.json(200, answer);
    }

    private void login(Call call, JsonObject app, JsonObject body) throws IOException {
        if (!inSession(app, ODataStore.text(body, "session_key"))) {
            call.json(200, status("ERROR"));
            return;
        }
        if (tester(app, ODataStore.text(body, "email"), ODataStore.text(body, "password")) == null) {
            call.json(200, status("WRONG_CREDENTIALS"));
            return;
        }
        JsonObject answer = status("OK");
        answer.add("test_cycles", app.get("test_cycles"));
        call.json(200, answer);
    }

    private void messages(Call call, JsonObject app, JsonObject body) throws IOException {
        if (!inSession(app, ODataStore.text(body, "session_key"))) {
            call.json(200, status("BAD_SESSION"));
            return;
        }
        String identity = call.header("X-Identity-Key");
        if (identity != null && tester(app, identity, call.header("X-Auid")) == null) {
            call.json(200, status("WRONG_CREDENTIALS"));
            return;
        }
        String testCycle = ODataStore.text(body, "ut_test_cycle_id");
        if (testCycle != null && !knownTestCycle(app, testCycle)) {
            call.json(200, status("BAD_REQUEST"));
            return;
        }
        String packetId = ODataStore.text(body, "packet_id");
        JsonElement messages = body.get("messages");
        if (packetId == null || messages == null || !messages.isJsonArray()) {
            call.json(200, status("BAD_REQUEST"));
            return;
        }
        JsonObject uploadUrls = new JsonObject();
        for (JsonElement element : messages.getAsJsonArray()) {
            JsonObject message = element.isJsonObject() ? element.getAsJsonObject() : null;
            String messageId = message == null || !"problem".equals(ODataStore.text(message, "type")) ? null
                    : ODataStore.text(message, "id");
            if (messageId == null) {
                continue;
            }
            Report report = reports.get(messageId);
            if (report == null) {
                report = new Report();
                int screenshots = message.has("screenshots") ? message.get("screenshots").getAsInt() : 0;
                for (int i = 0; i < screenshots; i++) {
                    report.uploadTokens.put(String.valueOf(i), UUID.randomUUID().toString().replace("-", ""));
                }
                reports.put(messageId, report);
            }
            JsonArray urls = new JsonArray();
            String sessionKey = ODataStore.text(body, "session_key");
            for (Map.Entry<String, String> upload : report.uploadTokens.entrySet()) {
                if (!report.uploaded.contains(upload.getKey())) {
                    urls.add("https://" + call.host + UPLOADS + sessionKey + "/" + messageId + "/" + upload.getKey()
                            + "?token=" + upload.getValue());
                }
            }
            if (urls.size() > 0) {
                uploadUrls.add(messageId, urls);
            }
        }
        JsonObject answer = status("OK");
        answer.add("upload_urls", uploadUrls);
        call.json(200, answer);
    }

    /** Takes a screenshot PUT to the URL given for it: /device/attachments/SESSION/MESSAGE/INDEX?token=... */
    private void upload(Call call) throws IOException {
        String[] parts = call.path.substring(UPLOADS.length()).split("/");
        Report report = parts.length == 3 && sessions.containsKey(parts[0]) ? reports.get(parts[1]) : null;
        String token = report == null ? null : report.uploadTokens.get(parts[2]);
        if (token == null || !token.equals(call.param("token"))) {
            call.json(404, status("BAD_REQUEST"));
            return;
        }
        if (call.bytes.length == 0) {
            call.json(400, status("BAD_REQUEST"));
            return;
        }
        report.uploaded.add(parts[2]);
        call.json(200, status("OK"));
    }

    private boolean inSession(JsonObject app, String sessionKey) {
        return sessionKey != null && app.equals(sessions.get(sessionKey));
    }

    /** @return the configured app with that API key, or null. */
    private static JsonObject app(String apiKey) {
        JsonObject data = Data.object("norvavo/apps.json");
        if (apiKey == null || data == null) {
            return null;
        }
        for (JsonElement element : data.getAsJsonArray("apps")) {
            if (apiKey.equals(ODataStore.text(element.getAsJsonObject(), "api_key"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * @return the app's tester with that e-mail and password, or null. A quick login (a tester
     * that identify offered, picked from the list) carries no password: the SDK sends the text
     * "null" in its place, and its packets the same.
     */
    private static JsonObject tester(JsonObject app, String email, String password) {
        for (JsonElement element : app.getAsJsonArray("testers")) {
            JsonObject tester = element.getAsJsonObject();
            if (email != null && email.equalsIgnoreCase(ODataStore.text(tester, "email"))
                    && (password == null || password.equals("null") || ODataStore.text(tester, "password").equals(password))) {
                return tester;
            }
        }
        return null;
    }

    private static boolean knownTestCycle(JsonObject app, String id) {
        for (JsonElement cycle : app.getAsJsonArray("test_cycles")) {
            if (id.equals(ODataStore.text(cycle.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }
}
