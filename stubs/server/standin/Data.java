// Part of the stand-in server (tests only): reads the reference data of stubs/server/data from the class path.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the reference data under stubs/server/data from the class path (the build copies the
 * folder there under "stubdata/"). Files are read once; each caller gets its own copy.
 */
final class Data {

    private static final Map<String, JsonElement> READ = new HashMap<>();

    private Data() {
    }

    /** @return a copy of the file read as JSON, or null when there is no such file. */
    static synchronized JsonElement read(String path) {
        if (!READ.containsKey(path)) {
            try (InputStream in = Data.class.getClassLoader().getResourceAsStream("stubdata/" + path)) {
                READ.put(path, in == null ? null : Call.GSON.fromJson(Call.readAll(in), JsonElement.class));
            } catch (IOException e) {
                throw new IllegalStateException("can't read stand-in data " + path, e);
            }
        }
        JsonElement element = READ.get(path);
        return element == null ? null : element.deepCopy();
    }

    static JsonObject object(String path) {
        JsonElement element = read(path);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    static JsonArray array(String path) {
        JsonElement element = read(path);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }
}
