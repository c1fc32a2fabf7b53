// Part of the stand-in server (tests only): the OAuth server of the MiGarage sign-in.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The OAuth server of the MiGarage sign-in (https://login.example/oauth). The clients are the
 * login types of the markets' configs at the CMS (client_id, client_secret); the users and token
 * lifetimes are in data/oauth/identities.json.
 *
 * <p>{@code GET /authorize} (client_id, response_type=code, redirect_uri, scope, state, and an
 * optional login_hint naming a user's login or e-mail; else the first user) is the login page
 * the app's web view opens: it redirects to the redirect_uri with a fresh code and the state.
 * {@code POST /token} takes a form body: grant_type authorization_code (code, redirect_uri) or
 * refresh_token (refresh_token), with client_id and client_secret, and answers {"access_token",
 * "token_type": "Bearer", "expires_in", "refresh_token", "scope"}. A code works once and for
 * code_seconds; a refresh gives a new refresh token and ends the old one. Errors are
 * {"error", "error_description"}: 400 for a bad grant or request, 401 for a bad client. The access
 * token lifetime is access_token_seconds, or the system property "standin.oauth.accessTokenSeconds"
 * when set (e.g. 1, to exercise a refresh); the code lifetime likewise code_seconds or
 * "standin.oauth.codeSeconds" (e.g. -1, for a code that has expired when the app exchanges it).
 */
final class OAuthHost implements Host {

    private static final String DATA = "oauth/identities.json";

    /** What a code, access token or refresh token stands for. */
    private static final class Grant {
        String subject;
        String clientId;
        String redirectUri;
        String scope;
        long expires;
    }

    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, Grant> accessTokens = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();

    @Override
    public void reset() {
        codes.clear();
        accessTokens.clear();
        refreshTokens.clear();
    }

    @Override
    public void handle(Call call) throws IOException {
        if (call.path.equals("/oauth/authorize") && call.method.equals("GET")) {
            authorize(call);
        } else if (call.path.equals("/oauth/token") && call.method.equals("POST")) {
            token(call);
        }
    }

    /**
     * @return the user the access token (as sent in an Authorization header, with or without
     * "Bearer ") was issued for, or null when it is unknown or expired.
     */
    JsonObject user(String authorization) {
        if (authorization == null) {
            return null;
        }
        String token = authorization.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) {
            token = token.substring(7).trim();
        }
        Grant grant = accessTokens.get(token);
        if (grant == null || grant.expires < System.currentTimeMillis()) {
            return null;
        }
        return userBySubject(grant.subject);
    }

    // ---------------------------------------------------------------- /authorize

    private void authorize(Call call) throws IOException {
        String clientId = call.param("client_id");
        String redirectUri = call.param("redirect_uri");
        if (clientSecret(clientId) == null) {
            loginPageError(call, "Unknown client_id " + clientId);
            return;
        }
        if (redirectUri == null || !registeredRedirect(redirectUri)) {
            loginPageError(call, "The redirect_uri " + redirectUri + " is not registered for client " + clientId);
            return;
        }
        String state = call.param("state");
        if (!"code".equals(call.param("response_type"))) {
            call.redirect(redirectUri + "?error=unsupported_response_type" + stateParam(state));
            return;
        }
        JsonObject user = userByLogin(call.param("login_hint"));
        if (user == null) {
            call.redirect(redirectUri + "?error=access_denied&error_description=" + encode("unknown user") + stateParam(state));
            return;
        }
        Grant grant = new Grant();
        grant.subject = ODataStore.text(user, "sub");
        grant.clientId = clientId;
        grant.redirectUri = redirectUri;
        grant.scope = call.param("scope") == null ? "" : call.param("scope");
        grant.expires = System.currentTimeMillis() + seconds("code_seconds", "standin.oauth.codeSeconds", 600) * 1000;
        String code = newToken("code");
        codes.put(code, grant);
        call.redirect(redirectUri + "?code=" + code + stateParam(state));
    }

    private void loginPageError(Call call, String message) throws IOException {
        call.text(400, "text/html; charset=utf-8", "<html><body><h1>Sign-in error</h1><p>"
                + message.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>");
    }

    private static String stateParam(String state) {
        return state == null ? "" : "&state=" + encode(state);
    }

    // ---------------------------------------------------------------- /token

    private void token(Call call) throws IOException {
        Map<String, String> form = Call.parseQuery(call.body);
        String clientId = form.get("client_id");
        String secret = clientSecret(clientId);
        if (secret == null || !secret.equals(form.get("client_secret"))) {
            call.header("WWW-Authenticate", "Basic realm=\"login.example\"");
            call.json(401, oauthError("invalid_client", "Unknown client or wrong client secret"));
            return;
        }
        String grantType = form.get("grant_type");
        Grant grant;
        if ("authorization_code".equals(grantType)) {
            grant = codes.remove(form.get("code") == null ? "" : form.get("code"));
            if (grant == null || grant.expires < System.currentTimeMillis() || !grant.clientId.equals(clientId)) {
                call.json(400, oauthError("invalid_grant", "The authorization code is invalid, used or expired"));
                return;
            }
            if (!grant.redirectUri.equals(form.get("redirect_uri"))) {
                call.json(400, oauthError("invalid_grant", "The redirect_uri does not match the one of the authorization"));
                return;
            }
        } else if ("refresh_token".equals(grantType)) {
            grant = refreshTokens.get(form.get("refresh_token") == null ? "" : form.get("refresh_token"));
            if (grant == null || !grant.clientId.equals(clientId)) {
                call.json(400, oauthError("invalid_grant", "The refresh token is invalid"));
                return;
            }
            refreshTokens.remove(form.get("refresh_token"));
        } else {
            call.json(400, oauthError(grantType == null ? "invalid_request" : "unsupported_grant_type",
                    "grant_type must be authorization_code or refresh_token"));
            return;
        }
        long lifetime = seconds("access_token_seconds", "standin.oauth.accessTokenSeconds", 3600);
        Grant access = new Grant();
        access.subject = grant.subject;
        access.clientId = clientId;
        access.scope = grant.scope;
        access.expires = System.currentTimeMillis() + lifetime * 1000;
        Grant refresh = new Grant();
        refresh.subject = grant.subject;
        refresh.clientId = clientId;
        refresh.scope = grant.scope;
        String accessToken = newToken("at");
        String refreshToken = newToken("rt");
        accessTokens.put(accessToken, access);
        refreshTokens.put(refreshToken, refresh);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("expires_in", lifetime);
        answer.addProperty("refresh_token", refreshToken);
        answer.addProperty("scope", grant.scope);
        call.json(200, answer);
    }

    private static JsonObject oauthError(String error, String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        answer.addProperty("error_description", description);
        return answer;
    }

    // ---------------------------------------------------------------- clients and users

    /** @return the secret of the client (a login type of a market's config), or null. */
    private static String clientSecret(String clientId) {
        if (clientId == null) {
            return null;
        }
        for (JsonElement market : Data.array("cms/markets.json")) {
            JsonObject config = Data.object("cms/config/" + ODataStore.text(market.getAsJsonObject(), "iso_code") + ".json");
            if (config == null || !config.has("config") || !config.getAsJsonObject("config").has("available_login_types")) {
                continue;
            }
            for (JsonElement type : config.getAsJsonObject("config").getAsJsonArray("available_login_types")) {
                if (clientId.equals(ODataStore.text(type.getAsJsonObject(), "client_id"))) {
                    return ODataStore.text(type.getAsJsonObject(), "client_secret");
                }
            }
        }
        return null;
    }

    private static boolean registeredRedirect(String redirectUri) {
        for (JsonElement uri : identities().getAsJsonArray("redirect_uris")) {
            if (uri.getAsString().equals(redirectUri)) {
                return true;
            }
        }
        return false;
    }

    /** @return the user with that login or e-mail; the first user for none; null for an unknown one. */
    private static JsonObject userByLogin(String login) {
        for (JsonElement element : identities().getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (login == null || login.isEmpty() || login.equalsIgnoreCase(ODataStore.text(user, "login"))
                    || login.equalsIgnoreCase(ODataStore.text(user, "email"))) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject userBySubject(String subject) {
        for (JsonElement element : identities().getAsJsonArray("users")) {
            if (subject.equals(ODataStore.text(element.getAsJsonObject(), "sub"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject identities() {
        JsonObject identities = Data.object(DATA);
        if (identities == null) {
            throw new IllegalStateException("stand-in data " + DATA + " is missing");
        }
        return identities;
    }

    /** @return the lifetime from the system property when set, else from the data, else the fallback. */
    private static long seconds(String property, String systemProperty, long fallback) {
        String override = systemProperty == null ? null : System.getProperty(systemProperty);
        try {
            if (override != null && !override.isEmpty()) {
                return Long.parseLong(override.trim());
            }
        } catch (NumberFormatException e) {
            // not a number: use the data's value
        }
        String value = ODataStore.text(identities(), property);
        return value == null ? fallback : Long.parseLong(value);
    }

    private static String newToken(String kind) {
        return kind + "-" + UUID.randomUUID().toString().replace("-", "");
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
