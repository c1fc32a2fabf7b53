// Part of the stand-in server (tests only): the community host, social posts gathered by hashtag.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The community server (https://community-stage.example/community): social posts gathered by
 * hashtag, over data/community/posts.json and the statuses published through the Twitter
 * stand-in (a status that is no reply becomes a post; a reply becomes a comment of the post it
 * answers).
 *
 * <p>{@code /explore} (page_offset, page_limit, created_time, social_network, tags and profiles as
 * "a||b" without "#"/"@", count, market as the market's ISO display label) answers {"data":
 * [post, ...] newest first, "pagination": {"page_offset", "page_limit", "media_count",
 * "media_count_total" (when count=true)}, "profiles", "tags", "created_time"}; a post passes when
 * it has one of the tags or is by one of the profiles (any post when neither is given).
 * {@code /search} (tag, market, limit) answers {"data": {"topics": [{"search_tags": "#tag",
 * "image_url"}], "profiles": [{"search_tags": "@name", "image_url"}]}}, most posts first.
 * {@code /getComments} (id: the post's social id) answers {"data": [comment, ...]} newest first;
 * {@code /getImages} (tags: {"data": ["#tag", "@name"]}) the topics known with their pictures;
 * {@code /getMedias} (ids: {"data": [social ids]}) the posts.
 */
final class CommunityHost implements Host {

    private static final String ROOT = "/community";
    static final String TWITTER_LOGO = "{base}/img/twitter-logo-round.png";
    static final String INSTAGRAM_LOGO = "{base}/img/instagram-logo-round.png";

    /** Posts published while running (from the Twitter stand-in), oldest first. */
    private final List<JsonObject> published = new ArrayList<>();
    /** Comments added while running, by the social id of their post. */
    private final Map<String, List<JsonObject>> addedComments = new HashMap<>();
    private long nextId = 5001;

    /**
     * Registers the community server, the Twitter stand-in that publishes into it (its uploaded
     * media kept at the media host) and the Instagram sign-in.
     */
    static void register(Map<String, Host> hosts, MediaHost media) {
        CommunityHost community = new CommunityHost();
        hosts.put("community-stage.example", community);
        hosts.put("api.twitter.com", new TwitterHost(community, media));
        hosts.put(TwitterHost.MEDIA_HOST, media);
        hosts.put("api.instagram.com", new InstagramHost());
    }

    @Override
    public void reset() {
        published.clear();
        addedComments.clear();
        nextId = 5001;
    }

    @Override
    public void handle(Call call) throws IOException {
        if (!call.method.equals("GET")) {
            return;
        }
        switch (call.path) {
            case ROOT + "/explore":
                explore(call);
                break;
            case ROOT + "/search":
                search(call);
                break;
            case ROOT + "/getComments":
                comments(call);
                break;
            case ROOT + "/getImages":
                images(call);
                break;
            case ROOT + "/getMedias":
                medias(call);
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- shared with Twitter and Instagram

    /**
     * Publishes a post (as the app reads it; "id" is given here).
     */
    void publish(JsonObject post) {
        post.addProperty("id", nextId++);
        published.add(post);
    }

    /** @return the post with that social id, or null. */
    JsonObject post(String socialId) {
        for (JsonObject post : posts()) {
            if (socialId != null && socialId.equals(ODataStore.text(post, "social_id"))) {
                return post;
            }
        }
        return null;
    }

    /** Adds a comment ({"id", "username", "profile_picture", "text", "created"}) to the post. */
    void comment(String socialId, JsonObject comment) {
        addedComments.computeIfAbsent(socialId, k -> new ArrayList<>()).add(comment);
    }

    /** @return the post's comments as kept ({"id", "username", "profile_picture", "text", "created"}), oldest first. */
    private List<JsonObject> commentsOf(String socialId) {
        List<JsonObject> comments = new ArrayList<>();
        JsonObject data = Data.object("community/posts.json");
        for (JsonElement element : data == null ? new JsonArray() : data.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            if (socialId.equals(ODataStore.text(post, "social_id")) && post.has("comments")) {
                for (JsonElement comment : post.getAsJsonArray("comments")) {
                    JsonObject one = comment.getAsJsonObject();
                    one.addProperty("profile_picture", picture(ODataStore.text(one, "profile_picture")));
                    comments.add(one);
                }
            }
        }
        comments.addAll(addedComments.getOrDefault(socialId, new ArrayList<>()));
        comments.sort(Comparator.comparingLong(c -> c.get("created").getAsLong()));
        return comments;
    }

    // ---------------------------------------------------------------- routes

    private void explore(Call call) throws IOException {
        int offset = (int) number(call.param("page_offset"), 0);
        int limit = (int) number(call.param("page_limit"), 18);
        long createdTime = number(call.param("created_time"), 0);
        String network = call.param("social_network");
        Set<String> tags = split(call.param("tags"));
        Set<String> profiles = split(call.param("profiles"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : marketPosts(call.param("market"))) {
            if (network != null && !network.isEmpty() && !network.equalsIgnoreCase(ODataStore.text(post, "social_network"))) {
                continue;
            }
            if (createdTime > 0 && post.get("social_created_time").getAsLong() > createdTime) {
                continue;
            }
            if ((!tags.isEmpty() || !profiles.isEmpty()) && !matches(post, tags, profiles)) {
                continue;
            }
            found.add(post);
        }
        List<JsonObject> page = found.subList(Math.min(Math.max(0, offset), found.size()),
                Math.min(Math.max(0, offset) + Math.max(0, limit), found.size()));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page_offset", offset);
        pagination.addProperty("page_limit", limit);
        pagination.addProperty("media_count", page.size());
        pagination.addProperty("media_count_total", "true".equals(call.param("count")) ? found.size() : 0);
        JsonArray requestedTags = new JsonArray();
        for (String tag : tags) {
            requestedTags.add(tag);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", answer(page));
        answer.add("pagination", pagination);
        answer.addProperty("profiles", call.param("profiles") == null ? "" : call.param("profiles"));
        answer.add("tags", requestedTags);
        answer.addProperty("created_time", System.currentTimeMillis() / 1000);
        call.json(200, answer);
    }

    private void search(Call call) throws IOException {
        String text = call.param("tag") == null ? "" : call.param("tag").trim();
        while (text.startsWith("#") || text.startsWith("@")) {
            text = text.substring(1);
        }
        String query = text.toLowerCase(Locale.ROOT);
        long limit = number(call.param("limit"), Integer.MAX_VALUE);
        Map<String, List<JsonObject>> byTag = new LinkedHashMap<>();
        Map<String, List<JsonObject>> byProfile = new LinkedHashMap<>();
        for (JsonObject post : marketPosts(call.param("market"))) {
            for (JsonElement tag : post.getAsJsonArray("tags")) {
                if (tag.getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                    // one topic per tag whatever its case, named as its newest post writes it
                    String key = tag.getAsString();
                    for (String known : byTag.keySet()) {
                        key = known.equalsIgnoreCase(key) ? known : key;
                    }
                    byTag.computeIfAbsent(key, k -> new ArrayList<>()).add(post);
                }
            }
            String username = ODataStore.text(post.getAsJsonObject("user_info"), "username");
            if (username != null && username.toLowerCase(Locale.ROOT).contains(query)) {
                byProfile.computeIfAbsent(username, k -> new ArrayList<>()).add(post);
            }
        }
        JsonObject topics = new JsonObject();
        topics.add("topics", topics(byTag, "#", limit));
        topics.add("profiles", topics(byProfile, "@", limit));
        JsonObject answer = new JsonObject();
        answer.add("data", topics);
        call.json(200, answer);
    }

    private void comments(Call call) throws IOException {
        String socialId = call.param("id");
        JsonObject post = post(socialId);
        if (post == null) {
            call.notFound("no post with social id " + socialId);
            return;
        }
        List<JsonObject> kept = commentsOf(socialId);
        JsonArray comments = new JsonArray();
        for (int i = kept.size() - 1; i >= 0; i--) {
            JsonObject comment = kept.get(i);
            JsonObject from = new JsonObject();
            from.add("profile_picture", comment.get("profile_picture"));
            from.add("image", comment.get("profile_picture"));
            from.add("username", comment.get("username"));
            JsonObject answer = new JsonObject();
            answer.addProperty("id", Long.parseLong(ODataStore.text(comment, "id")));
            answer.addProperty("id_str", ODataStore.text(comment, "id"));
            answer.add("from", from);
            answer.add("text", comment.get("text"));
            answer.add("created_time", comment.get("created"));
            comments.add(answer);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", comments);
        call.json(200, answer);
    }

    /** The topics of the tags asked (tags={"data": ["#oil", "@name"]}) that have posts, with their pictures. */
    private void images(Call call) throws IOException {
        List<String> asked = idList(call, "tags");
        if (asked == null) {
            return;
        }
        JsonArray topics = new JsonArray();
        for (String tag : asked) {
            boolean profile = tag.startsWith("@");
            String name = tag.startsWith("#") || profile ? tag.substring(1) : tag;
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : posts()) {
                if (profile ? name.equalsIgnoreCase(ODataStore.text(post.getAsJsonObject("user_info"), "username"))
                        : matches(post, split(name), new LinkedHashSet<>())) {
                    posts.add(post);
                }
            }
            if (!posts.isEmpty()) {
                JsonObject topic = new JsonObject();
                topic.addProperty("search_tags", tag);
                topic.addProperty("image_url", profile ? ODataStore.text(posts.get(0).getAsJsonObject("user_info"), "profile_picture") : picture(posts));
                topics.add(topic);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", topics);
        call.json(200, answer);
    }

    private void medias(Call call) throws IOException {
        List<String> ids = idList(call, "ids");
        if (ids == null) {
            return;
        }
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids) {
            JsonObject post = post(id);
            if (post != null) {
                found.add(post);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", answer(found));
        call.json(200, answer);
    }

    // ---------------------------------------------------------------- posts

    /** @return every post (data and published), as the app reads them, newest first. */
    private List<JsonObject> posts() {
        List<JsonObject> posts = new ArrayList<>();
        JsonObject data = Data.object("community/posts.json");
        for (JsonElement element : data == null ? new JsonArray() : data.getAsJsonArray("posts")) {
            posts.add(fromData(element.getAsJsonObject()));
        }
        for (JsonObject post : published) {
            posts.add(post.deepCopy());
        }
        posts.sort(Comparator.comparingLong((JsonObject p) -> p.get("social_created_time").getAsLong())
                .thenComparingLong(p -> p.get("id").getAsLong()).reversed());
        return posts;
    }

    /** @return the posts for the market (ISO display label, e.g. "Netherlands - Dutch"; all for an unknown one). */
    private List<JsonObject> marketPosts(String label) {
        String market = null;
        for (JsonElement element : Data.array("cms/markets.json")) {
            JsonObject one = element.getAsJsonObject();
            if (label != null && (label.equalsIgnoreCase(ODataStore.text(one, "iso_display_label"))
                    || label.equalsIgnoreCase(ODataStore.text(one, "iso_code")))) {
                market = ODataStore.text(one, "iso_code");
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts()) {
            JsonElement markets = post.get("markets");
            boolean inMarket = market == null || markets == null || !markets.isJsonArray();
            if (!inMarket) {
                for (JsonElement one : markets.getAsJsonArray()) {
                    inMarket |= market.equalsIgnoreCase(one.getAsString());
                }
            }
            if (inMarket) {
                found.add(post);
            }
        }
        return found;
    }

    /** @return the data file's post in the form the app reads ("markets" kept for filtering). */
    private static JsonObject fromData(JsonObject source) {
        String network = ODataStore.text(source, "social_network");
        String username = ODataStore.text(source, "username");
        String socialId = ODataStore.text(source, "social_id");
        JsonObject user = new JsonObject();
        user.addProperty("profile_picture", picture(ODataStore.text(source, "profile_picture")));
        user.addProperty("image", picture(ODataStore.text(source, "profile_picture")));
        user.addProperty("username", username);
        JsonObject post = new JsonObject();
        post.add("id", source.get("id"));
        post.addProperty("social_id", socialId);
        post.addProperty("social_network", network);
        post.addProperty("link", "twitter".equals(network) ? "https://twitter.com/" + username + "/status/" + socialId
                : "https://www.instagram.com/p/" + socialId.replaceAll("_.*", "") + "/");
        post.add("user_info", user);
        post.add("video", JsonNull.INSTANCE);
        String image = ODataStore.text(source, "image");
        post.addProperty("images", image == null ? null : picture(image));
        post.add("tags", source.get("tags"));
        post.add("caption", source.get("caption"));
        post.addProperty("likes", ODataStore.text(source, "likes"));
        post.add("social_created_time", source.get("created"));
        post.add("updated", source.get("created"));
        post.add("deleted_time", JsonNull.INSTANCE);
        post.addProperty("social_network_image", "twitter".equals(network) ? TWITTER_LOGO : INSTAGRAM_LOGO);
        if (source.has("markets")) {
            post.add("markets", source.get("markets"));
        }
        return post;
    }

    private static JsonArray answer(List<JsonObject> posts) {
        JsonArray list = new JsonArray();
        for (JsonObject post : posts) {
            list.add(ODataStore.without(post, "markets"));
        }
        return list;
    }

    private static boolean matches(JsonObject post, Set<String> tags, Set<String> profiles) {
        for (JsonElement tag : post.getAsJsonArray("tags")) {
            if (tags.contains(tag.getAsString().toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        String username = ODataStore.text(post.getAsJsonObject("user_info"), "username");
        return username != null && profiles.contains(username.toLowerCase(Locale.ROOT));
    }

    /** @return one topic per key ("#" or "@" before it), most posts first, at most limit. */
    private static JsonArray topics(Map<String, List<JsonObject>> byKey, String prefix, long limit) {
        List<Map.Entry<String, List<JsonObject>>> entries = new ArrayList<>(byKey.entrySet());
        entries.sort(Comparator.comparingInt((Map.Entry<String, List<JsonObject>> e) -> -e.getValue().size())
                .thenComparing(Map.Entry::getKey));
        JsonArray topics = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> entry : entries) {
            if (topics.size() >= limit) {
                break;
            }
            JsonObject topic = new JsonObject();
            topic.addProperty("search_tags", prefix + entry.getKey());
            topic.addProperty("image_url", prefix.equals("@")
                    ? ODataStore.text(entry.getValue().get(0).getAsJsonObject("user_info"), "profile_picture")
                    : picture(entry.getValue()));
            topics.add(topic);
        }
        return topics;
    }

    /** @return the picture of the newest post that has one, else the newest author's picture. */
    private static String picture(List<JsonObject> posts) {
        for (JsonObject post : posts) {
            if (ODataStore.text(post, "images") != null) {
                return ODataStore.text(post, "images");
            }
        }
        return ODataStore.text(posts.get(0).getAsJsonObject("user_info"), "profile_picture");
    }

    /** @return the URL of a picture named in the data (a name at the image host, or a URL as is). */
    static String picture(String name) {
        return name == null ? null : name.contains("/") ? name : "{base}/img/" + name + ".png";
    }

    /** @return the lower-case entries of "a||b", without a leading "#" or "@". */
    private static Set<String> split(String list) {
        Set<String> entries = new LinkedHashSet<>();
        for (String entry : list == null ? new String[0] : list.split("\\|\\|")) {
            String one = entry.trim();
            while (one.startsWith("#") || one.startsWith("@")) {
                one = one.substring(1);
            }
            if (!one.isEmpty()) {
                entries.add(one.toLowerCase(Locale.ROOT));
            }
        }
        return entries;
    }

    /** @return the ids of a parameter {"data": [...]}, or null after answering 400. */
    private static List<String> idList(Call call, String name) throws IOException {
        List<String> ids = new ArrayList<>();
        try {
            JsonElement json = Call.GSON.fromJson(call.param(name), JsonElement.class);
            JsonElement data = json != null && json.isJsonObject() ? json.getAsJsonObject().get("data") : null;
            if (data == null || !data.isJsonArray()) {
                call.error(400, name + " must be {\"data\": [...]}");
                return null;
            }
            for (JsonElement id : data.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        } catch (RuntimeException e) {
            call.error(400, name + " is not JSON");
            return null;
        }
        return ids;
    }

    private static long number(String text, long fallback) {
        try {
            return text == null || text.isEmpty() || text.equals("null") ? fallback : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
