// Part of the stand-in server (tests only): Instagram's sign-in host.
package standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Instagram's sign-in as the app goes through it (https://api.instagram.com): {@code GET
 * /oauth/authorize} (client_id, redirect_uri, response_type=code) redirects to the redirect_uri
 * with "?code=..."; {@code POST /oauth/access_token} takes the form client_id, client_secret,
 * grant_type=authorization_code, redirect_uri, code and answers {"access_token", "user": {"id",
 * "username", "full_name", "profile_picture"}}. The login page signs in the account of
 * data/instagram/account.json. Errors: {"error_type", "code", "error_message"}.
 */
final class InstagramHost implements Host {

    /** What a code stands for. */
    private static final class Grant {
        String clientId;
        String redirectUri;
    }

    private final Map<String, Grant> codes = new HashMap<>();

    @Override
    public void reset() {
        codes.clear();
    }

    @Override
    public void handle(Call call) throws IOException {
        if (call.path.equals("/oauth/authorize") && call.method.equals("GET")) {
            authorize(call);
        } else if (call.path.equals("/oauth/access_token") && call.method.equals("POST")) {
            accessToken(call);
        }
    }

    private void authorize(Call call) throws IOException {
        String clientId = call.param("client_id");
        String redirectUri = call.param("redirect_uri");
        // Any non-empty client_id is accepted here, while Instagram turns away a client_id that no
        // registered app has.
        if (clientId == null || clientId.isEmpty() || redirectUri == null || redirectUri.isEmpty()) {
            tokenError(call, "You must include a valid client_id, response_type, and redirect_uri parameters");
            return;
        }
        if (!"code".equals(call.param("response_type"))) {
            call.redirect(redirectUri + "?error=unsupported_response_type");
            return;
        }
        Grant grant = new Grant();
        grant.clientId = clientId;
        grant.redirectUri = redirectUri;
        String code = UUID.randomUUID().toString().replace("-", "");
        // A code here stays valid until it is used or reset clears the map, while Instagram's
        // authorization codes expire after a short time.
        codes.put(code, grant);
        call.redirect(redirectUri + "?code=" + code);
    }

    private void accessToken(Call call) throws IOException {
        Map<String, String> form = Call.parseQuery(call.body);
        String clientId = form.get("client_id");
        // Any non-empty client_secret passes here, while Instagram checks the secret against the
        // app that the client_id names.
        if (clientId == null || clientId.isEmpty() || form.get("client_secret") == null || form.get("client_secret").isEmpty()) {
            tokenError(call, "You must provide a client_id and client_secret");
            return;
        }
        if (!"authorization_code".equals(form.get("grant_type"))) {
            tokenError(call, "Invalid grant_type");
            return;
        }
        Grant grant = codes.remove(form.get("code") == null ? "" : form.get("code"));
        if (grant == null || !grant.clientId.equals(clientId) || !grant.redirectUri.equals(form.get("redirect_uri"))) {
            tokenError(call, "Matching code was not found or was already used.");
            return;
        }
        JsonObject account = Data.object("instagram/account.json");
        JsonObject user = new JsonObject();
        user.add("id", account.get("id"));
        user.add("username", account.get("username"));
        user.add("full_name", account.get("full_name"));
        user.addProperty("profile_picture", CommunityHost.picture(ODataStore.text(account, "profile_picture")));
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", ODataStore.text(account, "id") + "." + UUID.randomUUID().toString().replace("-", ""));
        answer.add("user", user);
        call.json(200, answer);
    }

    private static void tokenError(Call call, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("error_type", "OAuthException");
        answer.addProperty("code", 400);
        answer.addProperty("error_message", message);
        call.json(400, answer);
    }
}
