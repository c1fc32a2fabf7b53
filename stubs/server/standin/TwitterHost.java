// Part of the stand-in server (tests only): Twitter's API host as twitter4j calls it (sign-in, account, statuses).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Twitter as twitter4j 4.0.7 calls it from the app's TwitterHelper (https://api.twitter.com and
 * the uploaded media at https://pbs.twimg.com/media/...): the OAuth 1.0a sign-in
 * ({@code POST /oauth/request_token}, the login page {@code GET /oauth/authenticate} that
 * redirects to the callback with a verifier, {@code POST /oauth/access_token}),
 * {@code GET /1.1/account/verify_credentials.json} and {@code POST /1.1/statuses/update.json} /
 * {@code update_with_media.json} (multipart with "media[]").
 *
 * <p>The OAuth header must carry a consumer key, nonce, timestamp and signature (signatures are
 * not checked), and the token the step needs. The login page signs in the account of
 * data/twitter/account.json. A status that is no reply is published to the community stand-in as
 * a post (its hashtags become the post's tags); a reply to a community post becomes a comment of
 * it. Errors are {"errors": [{"code", "message"}]} as Twitter sends them.
 */
final class TwitterHost implements Host {

    static final String MEDIA_HOST = "pbs.twimg.com";
    private static final Pattern OAUTH_PARAM = Pattern.compile("([A-Za-z_]+)=\"([^\"]*)\"");
    private static final Pattern HASHTAG = Pattern.compile("#([\\p{L}\\p{N}_]+)");
    private static final int MAX_LENGTH = 280;

    /** A request token: its secret, callback, and once the user allowed the app, the user and verifier. */
    private static final class Pending {
        String secret;
        String callback;
        String verifier;
        JsonObject user;
    }

    /** An access token: its secret and user. */
    private static final class Access {
        String secret;
        JsonObject user;
    }

    private final CommunityHost community;
    private final Map<String, Pending> requestTokens = new HashMap<>();
    private final Map<String, Access> accessTokens = new HashMap<>();
    private final MediaHost media;
    private final Map<String, Integer> statusCounts = new HashMap<>();
    private long nextId = 1300000000000000001L;

    TwitterHost(CommunityHost community, MediaHost media) {
        this.community = community;
        this.media = media;
    }

    @Override
    public void reset() {
        requestTokens.clear();
        accessTokens.clear();
        statusCounts.clear();
        nextId = 1300000000000000001L;
    }

    @Override
    public void handle(Call call) throws IOException {
        String route = call.method + " " + call.path;
        switch (route) {
            case "POST /oauth/request_token":
                requestToken(call);
                break;
            case "GET /oauth/authenticate":
                loginPage(call);
                break;
            case "POST /oauth/access_token":
                accessToken(call);
                break;
            case "GET /1.1/account/verify_credentials.json":
                verifyCredentials(call);
                break;
            case "POST /1.1/statuses/update.json":
            case "POST /1.1/statuses/update_with_media.json":
                update(call);
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- OAuth 1.0a

    private void requestToken(Call call) throws IOException {
        Map<String, String> oauth = oauth(call);
        String callback = oauth.containsKey("oauth_callback") ? oauth.get("oauth_callback") : Call.parseQuery(call.body).get("oauth_callback");
        if (!signed(oauth) || callback == null || callback.isEmpty()) {
            error(call, 401, 32, "Could not authenticate you.");
            return;
        }
        Pending pending = new Pending();
        pending.secret = token();
        pending.callback = callback;
        String token = token();
        requestTokens.put(token, pending);
        call.text(200, "text/html; charset=utf-8", "oauth_token=" + token + "&oauth_token_secret=" + pending.secret
                + "&oauth_callback_confirmed=true");
    }

    /** The page where the user allows the app: redirects to the callback with the verifier. */
    private void loginPage(Call call) throws IOException {
        String token = call.param("oauth_token");
        Pending pending = token == null ? null : requestTokens.get(token);
        if (pending == null || pending.verifier != null) {
            call.text(401, "text/html; charset=utf-8", "<html><body><h1>This page is no longer valid.</h1>"
                    + "<p>The request token for this page is invalid. It may have already been used, or expired.</p></body></html>");
            return;
        }
        pending.user = Data.object("twitter/account.json");
        pending.verifier = token();
        call.redirect(pending.callback + (pending.callback.contains("?") ? "&" : "?") + "oauth_token=" + token
                + "&oauth_verifier=" + pending.verifier);
    }

    private void accessToken(Call call) throws IOException {
        Map<String, String> oauth = oauth(call);
        String token = oauth.get("oauth_token");
        Pending pending = token == null ? null : requestTokens.get(token);
        String verifier = oauth.containsKey("oauth_verifier") ? oauth.get("oauth_verifier") : Call.parseQuery(call.body).get("oauth_verifier");
        if (!signed(oauth) || pending == null || pending.verifier == null || !pending.verifier.equals(verifier)) {
            call.text(401, "text/plain; charset=utf-8", "Invalid request token.");
            return;
        }
        requestTokens.remove(token);
        Access access = new Access();
        access.secret = token();
        access.user = pending.user;
        String accessToken = ODataStore.text(pending.user, "id") + "-" + token();
        accessTokens.put(accessToken, access);
        call.text(200, "text/html; charset=utf-8", "oauth_token=" + accessToken + "&oauth_token_secret=" + access.secret
                + "&user_id=" + ODataStore.text(pending.user, "id") + "&screen_name=" + ODataStore.text(pending.user, "screen_name"));
    }

    /** @return the signed-in user of the call's access token, or null after answering 401. */
    private JsonObject signedIn(Call call) throws IOException {
        Map<String, String> oauth = oauth(call);
        Access access = oauth.get("oauth_token") == null ? null : accessTokens.get(oauth.get("oauth_token"));
        if (!signed(oauth) || access == null) {
            error(call, 401, 89, "Invalid or expired token.");
            return null;
        }
        return access.user;
    }

    // ---------------------------------------------------------------- REST

    private void verifyCredentials(Call call) throws IOException {
        JsonObject user = signedIn(call);
        if (user != null) {
            call.json(200, user(user));
        }
    }

    /** Posts a status: "status", maybe "in_reply_to_status_id", and for update_with_media a "media[]" file. */
    private void update(Call call) throws IOException {
        JsonObject user = signedIn(call);
        if (user == null) {
            return;
        }
        String text;
        String inReplyTo;
        byte[] picture = null;
        if (call.path.endsWith("update_with_media.json")) {
            Multipart form = Multipart.of(call);
            Multipart.Part file = form == null ? null : form.part("media[]");
            if (file == null || file.data.length == 0) {
                error(call, 400, 44, "media parameter is invalid.");
                return;
            }
            picture = Multipart.fileData(file);
            text = form.field("status");
            inReplyTo = form.field("in_reply_to_status_id");
        } else {
            Map<String, String> form = Call.parseQuery(call.body);
            text = form.get("status");
            inReplyTo = form.get("in_reply_to_status_id");
        }
        if (text == null || text.trim().isEmpty()) {
            error(call, 403, 170, "Missing required parameter: status.");
            return;
        }
        // This counts plain code points. Twitter weighs characters (many scripts count double) and
        // counts each URL as a fixed length, so a text near 280 can pass here and fail on Twitter,
        // or the other way round.
        if (text.codePointCount(0, text.length()) > MAX_LENGTH) {
            error(call, 403, 186, "Status is over " + MAX_LENGTH + " characters.");
            return;
        }
        // Status and media ids here rise by one from a fixed start, whereas Twitter's ids are
        // time-based and not consecutive. Twitter also refuses a status identical to the user's
        // previous one (code 187), which this stub accepts.
        long id = nextId++;
        long now = System.currentTimeMillis();
        JsonObject status = new JsonObject();
        status.addProperty("created_at", twitterDate(now));
        status.addProperty("id", id);
        status.addProperty("id_str", String.valueOf(id));
        status.addProperty("text", text);
        status.addProperty("truncated", false);
        JsonObject entities = new JsonObject();
        JsonArray hashtags = new JsonArray();
        JsonArray tags = new JsonArray();
        Matcher m = HASHTAG.matcher(text);
        while (m.find()) {
            JsonObject hashtag = new JsonObject();
            hashtag.addProperty("text", m.group(1));
            JsonArray indices = new JsonArray();
            // These start and end values are UTF-16 offsets. Twitter gives entity indices in code
            // points, so the two differ after an emoji or any other character outside the Basic
            // Multilingual Plane.
            indices.add(m.start());
            indices.add(m.end());
            hashtag.add("indices", indices);
            hashtags.add(hashtag);
            tags.add(m.group(1));
        }
        entities.add("hashtags", hashtags);
        entities.add("symbols", new JsonArray());
        // Mentions and links stay empty even when the text contains them, unlike Twitter, which
        // lists each @name and URL with its indices.
        entities.add("user_mentions", new JsonArray());
        entities.add("urls", new JsonArray());
        String mediaUrl = null;
        if (picture != null) {
            long mediaId = nextId++;
            mediaUrl = media.keep(MEDIA_HOST, "/media/" + mediaId + ".jpg", picture);
            entities.add("media", mediaEntities(mediaId, mediaUrl, text.length()));
        }
        status.add("entities", entities);
        status.addProperty("source", "<a href=\"https://migarage.example\" rel=\"nofollow\">MiGarage</a>");
        JsonObject answered = inReplyTo == null || inReplyTo.isEmpty() ? null : community.post(inReplyTo);
        if (inReplyTo != null && !inReplyTo.isEmpty() && answered != null) {
            status.addProperty("in_reply_to_status_id", Long.parseLong(inReplyTo));
            status.addProperty("in_reply_to_status_id_str", inReplyTo);
            status.addProperty("in_reply_to_screen_name", ODataStore.text(answered.getAsJsonObject("user_info"), "username"));
        } else {
            status.add("in_reply_to_status_id", JsonNull.INSTANCE);
            status.add("in_reply_to_status_id_str", JsonNull.INSTANCE);
            status.add("in_reply_to_screen_name", JsonNull.INSTANCE);
        }
        // This is null even for a reply, where Twitter gives the id of the author being replied
        // to.
        status.add("in_reply_to_user_id", JsonNull.INSTANCE);
        status.add("in_reply_to_user_id_str", JsonNull.INSTANCE);
        statusCounts.merge(ODataStore.text(user, "id"), 1, Integer::sum);
        status.add("user", user(user));
        status.add("geo", JsonNull.INSTANCE);
        status.add("coordinates", JsonNull.INSTANCE);
        status.add("place", JsonNull.INSTANCE);
        status.add("contributors", JsonNull.INSTANCE);
        status.addProperty("is_quote_status", false);
        status.addProperty("retweet_count", 0);
        status.addProperty("favorite_count", 0);
        status.addProperty("favorited", false);
        status.addProperty("retweeted", false);
        status.addProperty("possibly_sensitive", false);
        // This is always "und", whereas Twitter sets the language it detects in the text.
        status.addProperty("lang", "und");

        String screenName = ODataStore.text(user, "screen_name");
        String profilePicture = CommunityHost.picture(ODataStore.text(user, "profile_image"));
        if (answered != null) {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", String.valueOf(id));
            comment.addProperty("username", screenName);
            comment.addProperty("profile_picture", profilePicture);
            comment.addProperty("text", text);
            comment.addProperty("created", now / 1000);
            community.comment(inReplyTo, comment);
        } else {
            JsonObject author = new JsonObject();
            author.addProperty("profile_picture", profilePicture);
            author.addProperty("image", profilePicture);
            author.addProperty("username", screenName);
            JsonObject post = new JsonObject();
            post.addProperty("social_id", String.valueOf(id));
            post.addProperty("social_network", "twitter");
            post.addProperty("link", "https://twitter.com/" + screenName + "/status/" + id);
            post.add("user_info", author);
            post.add("video", JsonNull.INSTANCE);
            post.addProperty("images", mediaUrl);
            post.add("tags", tags);
            post.addProperty("caption", text);
            post.addProperty("likes", "0");
            post.addProperty("social_created_time", now / 1000);
            post.addProperty("updated", now / 1000);
            post.add("deleted_time", JsonNull.INSTANCE);
            post.addProperty("social_network_image", CommunityHost.TWITTER_LOGO);
            community.publish(post);
        }
        call.json(200, status);
    }

    private static JsonArray mediaEntities(long mediaId, String mediaUrl, int textLength) {
        JsonObject sizes = new JsonObject();
        for (String[] size : new String[][]{{"thumb", "150", "150", "crop"}, {"small", "680", "425", "fit"},
                {"medium", "1200", "750", "fit"}, {"large", "2048", "1280", "fit"}}) {
            JsonObject one = new JsonObject();
            one.addProperty("w", Integer.parseInt(size[1]));
            one.addProperty("h", Integer.parseInt(size[2]));
            one.addProperty("resize", size[3]);
            sizes.add(size[0], one);
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("id", mediaId);
        entity.addProperty("id_str", String.valueOf(mediaId));
        JsonArray indices = new JsonArray();
        // Both indices sit at the end of the unchanged text. Twitter appends a t.co link for the
        // photo to the status text, and its indices span that link.
        indices.add(textLength);
        indices.add(textLength);
        entity.add("indices", indices);
        entity.addProperty("media_url", mediaUrl);
        entity.addProperty("media_url_https", mediaUrl);
        entity.addProperty("url", "https://t.co/" + Long.toString(mediaId, 36));
        entity.addProperty("display_url", "pic.twitter.com/" + Long.toString(mediaId, 36));
        entity.addProperty("expanded_url", mediaUrl);
        entity.addProperty("type", "photo");
        entity.add("sizes", sizes);
        JsonArray list = new JsonArray();
        list.add(entity);
        return list;
    }

    /** @return the account as Twitter's user object. */
    private JsonObject user(JsonObject account) {
        String picture = CommunityHost.picture(ODataStore.text(account, "profile_image"));
        JsonObject description = new JsonObject();
        description.add("urls", new JsonArray());
        JsonObject entities = new JsonObject();
        entities.add("description", description);
        JsonObject user = new JsonObject();
        user.add("id", account.get("id"));
        user.addProperty("id_str", ODataStore.text(account, "id"));
        user.add("name", account.get("name"));
        user.add("screen_name", account.get("screen_name"));
        user.add("url", JsonNull.INSTANCE);
        user.add("entities", entities);
        user.addProperty("protected", false);
        user.addProperty("listed_count", 0);
        user.addProperty("favourites_count", 0);
        user.add("utc_offset", JsonNull.INSTANCE);
        user.add("time_zone", JsonNull.INSTANCE);
        user.addProperty("geo_enabled", false);
        user.addProperty("verified", false);
        user.addProperty("statuses_count", statusCounts.getOrDefault(ODataStore.text(account, "id"), 0));
        user.add("lang", JsonNull.INSTANCE);
        user.addProperty("profile_background_color", "F5F8FA");
        user.addProperty("profile_image_url", picture);
        user.addProperty("profile_image_url_https", picture);
        user.addProperty("profile_link_color", "1DA1F2");
        user.addProperty("profile_text_color", "333333");
        user.addProperty("profile_use_background_image", true);
        user.addProperty("default_profile", true);
        user.addProperty("default_profile_image", false);
        user.addProperty("following", false);
        user.addProperty("follow_request_sent", false);
        user.addProperty("notifications", false);
        user.addProperty("translator_type", "none");
        return user;
    }

    // ---------------------------------------------------------------- helpers

    /** @return the parameters of the call's "Authorization: OAuth ..." header, decoded. */
    private static Map<String, String> oauth(Call call) {
        Map<String, String> params = new HashMap<>();
        String header = call.header("Authorization");
        if (header == null || !header.regionMatches(true, 0, "OAuth ", 0, 6)) {
            return params;
        }
        Matcher m = OAUTH_PARAM.matcher(header);
        while (m.find()) {
            params.put(m.group(1), Call.decode(m.group(2).replace("+", "%2B")));
        }
        return params;
    }

    /** @return true when the OAuth parameters name a consumer and carry a nonce, timestamp and signature. */
    private static boolean signed(Map<String, String> oauth) {
        // Only the presence of these parameters is checked. Twitter also rejects a timestamp too
        // far from its clock and a nonce it has already seen, and this stub accepts both.
        for (String name : new String[]{"oauth_consumer_key", "oauth_nonce", "oauth_timestamp", "oauth_signature"}) {
            if (oauth.get(name) == null || oauth.get(name).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static void error(Call call, int status, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.add("errors", errors);
        call.json(status, answer);
    }

    private static String twitterDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
