package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Instagram's API as the app calls it (https://api.instagram.com): the sign-in
 * ({@code GET /oauth/authorize} redirects to the redirect_uri with "?code=..."; {@code POST
 * /oauth/access_token} takes the form client_id, client_secret, grant_type=authorization_code,
 * redirect_uri, code and answers {"access_token", "user": {"id", "username", "full_name",
 * "profile_picture"}}), and the comments of a medium ({@code GET /v1/media/{id}/comments} with
 * client_id or access_token: {"meta": {"code": 200}, "data": [{"id", "created_time", "from",
 * "text"}]}; {@code POST} with access_token and the form "text": 204 without content, as the app reads
 * the answer as Void). The media
 * are the community stand-in's Instagram posts (their social ids), whose comments these are.
 * Accounts: data/instagram/accounts.json (the login page signs in the one "login_hint" names,
 * else the first). Errors: {"meta": {"error_type", "code", "error_message"}}, or for the token
 * {"error_type", "code", "error_message"}.
 */
final class InstagramHost implements Host {

    private static final Pattern COMMENTS = Pattern.compile("^/v1/media/([^/]+)/comments/?$");

    /** What a code stands for. */
    private static final class Grant {
        String clientId;
        String redirectUri;
        JsonObject user;
    }

    private final CommunityHost community;
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private long nextCommentId = 17950000000000001L;

    InstagramHost(CommunityHost community) {
        this.community = community;
    }

    @Override
    public void reset() {
        codes.clear();
        tokens.clear();
        nextCommentId = 17950000000000001L;
    }

    @Override
    public void handle(Call call) throws IOException {
        String path = call.path.endsWith("/") && call.path.length() > 1 ? call.path.substring(0, call.path.length() - 1) : call.path;
        Matcher comments = COMMENTS.matcher(call.path);
        if (path.equals("/oauth/authorize") && call.method.equals("GET")) {
            authorize(call);
        } else if (path.equals("/oauth/access_token") && call.method.equals("POST")) {
            accessToken(call);
        } else if (comments.matches() && call.method.equals("GET")) {
            comments(call, comments.group(1));
        } else if (comments.matches() && call.method.equals("POST")) {
            postComment(call, comments.group(1));
        }
    }

    private void authorize(Call call) throws IOException {
        String clientId = call.param("client_id");
        String redirectUri = call.param("redirect_uri");
        if (clientId == null || clientId.isEmpty() || redirectUri == null || redirectUri.isEmpty()) {
            tokenError(call, "OAuthException", "You must include a valid client_id, response_type, and redirect_uri parameters");
            return;
        }
        String state = call.param("state") == null ? "" : "&state=" + OAuthHost.encode(call.param("state"));
        if (!"code".equals(call.param("response_type"))) {
            call.redirect(redirectUri + "?error=unsupported_response_type" + state);
            return;
        }
        JsonObject user = account(call.param("login_hint"));
        if (user == null) {
            call.redirect(redirectUri + "?error=access_denied&error_reason=user_denied" + state);
            return;
        }
        Grant grant = new Grant();
        grant.clientId = clientId;
        grant.redirectUri = redirectUri;
        grant.user = user;
        String code = token();
        codes.put(code, grant);
        call.redirect(redirectUri + "?code=" + code + state);
    }

    private void accessToken(Call call) throws IOException {
        Map<String, String> form = Call.parseQuery(call.body);
        String clientId = form.get("client_id");
        if (clientId == null || clientId.isEmpty() || form.get("client_secret") == null || form.get("client_secret").isEmpty()) {
            tokenError(call, "OAuthException", "You must provide a client_id and client_secret");
            return;
        }
        if (!"authorization_code".equals(form.get("grant_type"))) {
            tokenError(call, "OAuthException", "Invalid grant_type");
            return;
        }
        Grant grant = codes.remove(form.get("code") == null ? "" : form.get("code"));
        if (grant == null || !grant.clientId.equals(clientId) || !grant.redirectUri.equals(form.get("redirect_uri"))) {
            tokenError(call, "OAuthException", "Matching code was not found or was already used.");
            return;
        }
        String accessToken = ODataStore.text(grant.user, "id") + "." + token();
        tokens.put(accessToken, grant.user);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.add("user", user(grant.user));
        call.json(200, answer);
    }

    private void comments(Call call, String mediaId) throws IOException {
        String clientId = call.param("client_id");
        String accessToken = call.param("access_token");
        if ((clientId == null || clientId.isEmpty() || clientId.equals("null")) && tokens.get(accessToken) == null) {
            apiError(call, 400, "OAuthParameterException", "Missing client_id or access_token URL parameter.");
            return;
        }
        if (!isMedium(mediaId)) {
            apiError(call, 400, "APINotFoundError", "invalid media id");
            return;
        }
        List<JsonObject> kept = community.commentsOf(mediaId);
        JsonArray data = new JsonArray();
        for (JsonObject comment : kept) {
            JsonObject from = new JsonObject();
            from.addProperty("id", ODataStore.text(comment, "user_id") == null ? "" : ODataStore.text(comment, "user_id"));
            from.add("username", comment.get("username"));
            from.add("full_name", comment.has("full_name") ? comment.get("full_name") : comment.get("username"));
            from.add("profile_picture", comment.get("profile_picture"));
            JsonObject one = new JsonObject();
            one.addProperty("id", ODataStore.text(comment, "id"));
            one.addProperty("created_time", ODataStore.text(comment, "created"));
            one.add("from", from);
            one.add("text", comment.get("text"));
            data.add(one);
        }
        JsonObject answer = meta();
        answer.add("data", data);
        call.json(200, answer);
    }

    private void postComment(Call call, String mediaId) throws IOException {
        JsonObject user = tokens.get(call.param("access_token"));
        if (user == null) {
            apiError(call, 400, "OAuthAccessTokenException", "The access_token provided is invalid.");
            return;
        }
        if (!isMedium(mediaId)) {
            apiError(call, 400, "APINotFoundError", "invalid media id");
            return;
        }
        String text = Call.parseQuery(call.body).get("text");
        if (text == null || text.trim().isEmpty()) {
            apiError(call, 400, "APIInvalidParametersError", "Missing text");
            return;
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(nextCommentId++));
        comment.add("user_id", user.get("id"));
        comment.add("username", user.get("username"));
        comment.add("full_name", user.get("full_name"));
        comment.addProperty("profile_picture", CommunityHost.picture(ODataStore.text(user, "profile_picture")));
        comment.addProperty("text", text);
        comment.addProperty("created", System.currentTimeMillis() / 1000);
        community.comment(mediaId, comment);
        // no content: the app reads this answer as Void, which only an empty answer gives
        call.empty(204);
    }

    private boolean isMedium(String mediaId) {
        JsonObject post = community.post(mediaId);
        return post != null && "instagram".equals(ODataStore.text(post, "social_network"));
    }

    private static JsonObject user(JsonObject account) {
        JsonObject user = new JsonObject();
        user.add("id", account.get("id"));
        user.add("username", account.get("username"));
        user.add("full_name", account.get("full_name"));
        user.addProperty("profile_picture", CommunityHost.picture(ODataStore.text(account, "profile_picture")));
        return user;
    }

    /** @return the account with that user name; the first for none; null for an unknown one. */
    private static JsonObject account(String username) {
        JsonObject data = Data.object("instagram/accounts.json");
        for (JsonElement element : data == null ? new JsonArray() : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (username == null || username.isEmpty() || username.equalsIgnoreCase(ODataStore.text(user, "username"))) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject meta() {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", 200);
        JsonObject answer = new JsonObject();
        answer.add("meta", meta);
        return answer;
    }

    private static void apiError(Call call, int status, String type, String message) throws IOException {
        JsonObject meta = new JsonObject();
        meta.addProperty("error_type", type);
        meta.addProperty("code", status);
        meta.addProperty("error_message", message);
        JsonObject answer = new JsonObject();
        answer.add("meta", meta);
        call.json(status, answer);
    }

    private static void tokenError(Call call, String type, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("error_type", type);
        answer.addProperty("code", 400);
        answer.addProperty("error_message", message);
        call.json(400, answer);
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
