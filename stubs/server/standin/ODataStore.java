// Part of the stand-in server (tests only): entity sets kept in memory the way an OData v3 service keeps them.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Entity sets kept in memory the way an OData (version 3, JSON light) service keeps them: each
 * entity a JSON object, addressed by a key segment such as {@code Devices(guid'…')}, listed with
 * {@code $filter}, answered with {@code odata.metadata}.
 */
final class ODataStore {

    /** "Set", "Set(guid'key')", "Set('key')" or "Set(12)", maybe followed by "/more". */
    private static final Pattern SEGMENT = Pattern.compile("^([A-Za-z0-9_]+)(?:\\((?:guid)?'?([^')]*)'?\\))?(/.*)?$");
    private static final Pattern CONDITION = Pattern.compile("^\\s*([A-Za-z0-9_]+)\\s+(eq|ne)\\s+(.+?)\\s*$");

    /** The service root the answers name. */
    private static final String METADATA_BASE = "https://gateway.example/apishell/v3/robbins/";

    private final Map<String, List<JsonObject>> sets = new LinkedHashMap<>();

    /** @return the entities of the set (created empty when new); changes go to the store. */
    List<JsonObject> set(String name) {
        return sets.computeIfAbsent(name, k -> new ArrayList<>());
    }

    void clear() {
        sets.clear();
    }

    /** @return the first entity of the set whose property has the value (text compare), or null. */
    JsonObject find(String set, String property, String value) {
        List<JsonObject> found = where(set, property, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** @return the entities of the set whose property has the value (text compare). */
    List<JsonObject> where(String set, String property, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entity : set(set)) {
            if (value != null && value.equalsIgnoreCase(text(entity, property))) {
                found.add(entity);
            }
        }
        return found;
    }

    /** Removes the entity (the same object) from the set. */
    void remove(String set, JsonObject entity) {
        Iterator<JsonObject> it = set(set).iterator();
        while (it.hasNext()) {
            if (it.next() == entity) {
                it.remove();
            }
        }
    }

    /** @return a single entity as the service answers it. */
    static JsonObject entity(String set, JsonObject entity) {
        JsonObject answer = new JsonObject();
        answer.addProperty("odata.metadata", METADATA_BASE + "$metadata#" + set + "/@Element");
        for (Map.Entry<String, JsonElement> e : entity.entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    /** @return a list of entities as the service answers it: {"odata.metadata", "value": [...]}. */
    static JsonObject collection(String set, List<JsonObject> entities) {
        JsonObject answer = new JsonObject();
        answer.addProperty("odata.metadata", METADATA_BASE + "$metadata#" + set);
        answer.add("value", array(entities));
        return answer;
    }

    /**
     * Applies a {@code $filter} of conditions "Property eq value" / "Property ne value" joined by
     * "and" (values: 'text', numbers, true, false, null).
     *
     * @return the entities that pass, or null when the filter can't be read.
     */
    static List<JsonObject> filter(List<JsonObject> entities, String filter) {
        if (filter == null || filter.trim().isEmpty()) {
            return new ArrayList<>(entities);
        }
        List<String[]> conditions = new ArrayList<>();
        for (String part : filter.split("\\s+and\\s+")) {
            Matcher m = CONDITION.matcher(part);
            if (!m.matches()) {
                return null;
            }
            String value = m.group(3);
            if (value.startsWith("'") && value.endsWith("'") && value.length() >= 2) {
                value = value.substring(1, value.length() - 1).replace("''", "'");
            } else if (value.startsWith("guid'") && value.endsWith("'")) {
                value = value.substring(5, value.length() - 1);
            }
            conditions.add(new String[]{m.group(1), m.group(2), value});
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entity : entities) {
            boolean pass = true;
            for (String[] c : conditions) {
                String actual = text(entity, c[0]);
                boolean equal = c[2].equals("null") ? actual == null : c[2].equalsIgnoreCase(actual);
                pass &= c[1].equals("eq") == equal;
            }
            if (pass) {
                found.add(entity);
            }
        }
        return found;
    }

    /** @return {set, key or null, rest or null} of a resource segment, or null when it isn't one. */
    static String[] segment(String segment) {
        Matcher m = SEGMENT.matcher(segment);
        if (!m.matches()) {
            return null;
        }
        String key = m.group(2);
        return new String[]{m.group(1), key == null || key.isEmpty() ? null : key, m.group(3)};
    }

    /** @return the property as text (numbers and booleans as written), or null when absent/null. */
    static String text(JsonObject entity, String property) {
        JsonElement value = entity.get(property);
        return value == null || value.isJsonNull() ? null
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** @return the property of the body, or JSON null when the body lacks it. */
    static JsonElement value(JsonObject body, String property) {
        JsonElement value = body.get(property);
        return value == null ? com.google.gson.JsonNull.INSTANCE : value;
    }

    /** @return a copy of the entity without the given properties. */
    static JsonObject without(JsonObject entity, String... properties) {
        JsonObject copy = entity.deepCopy();
        for (String property : properties) {
            copy.remove(property);
        }
        return copy;
    }

    static String newGuid() {
        return UUID.randomUUID().toString();
    }

    /** @return the time now as OData writes it, e.g. "2024-05-01T09:30:00.000". */
    static JsonPrimitive now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new JsonPrimitive(format.format(new Date()));
    }

    static JsonArray array(List<JsonObject> entities) {
        JsonArray array = new JsonArray();
        for (JsonObject entity : entities) {
            array.add(entity);
        }
        return array;
    }
}
