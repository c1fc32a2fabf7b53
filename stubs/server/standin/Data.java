package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the reference data under stubs/server/data: from the folder the system property
 * "standin.data" names, else from the class path (the build copies the folder there under
 * "stubdata/"), else from stubs/server/data below the working folder. Files are read once (until
 * {@link #clear()}); each caller gets its own copy.
 */
final class Data {

    private static final Map<String, JsonElement> READ = new HashMap<>();

    private Data() {
    }

    /** @return a copy of the file read as JSON, or null when there is no such file. */
    static synchronized JsonElement read(String path) {
        if (!READ.containsKey(path)) {
            try (InputStream in = open(path)) {
                READ.put(path, in == null ? null : Call.GSON.fromJson(Call.readAll(in), JsonElement.class));
            } catch (IOException e) {
                throw new IllegalStateException("can't read stand-in data " + path, e);
            }
        }
        JsonElement element = READ.get(path);
        return element == null ? null : element.deepCopy();
    }

    /** Forgets the files read, so they are read again. */
    static synchronized void clear() {
        READ.clear();
    }

    static JsonObject object(String path) {
        JsonElement element = read(path);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    static JsonArray array(String path) {
        JsonElement element = read(path);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private static InputStream open(String path) throws IOException {
        String dir = System.getProperty("standin.data");
        if (dir != null && !dir.isEmpty()) {
            File file = new File(dir, path);
            return file.isFile() ? new FileInputStream(file) : null;
        }
        InputStream in = Data.class.getClassLoader().getResourceAsStream("stubdata/" + path);
        if (in != null) {
            return in;
        }
        File file = new File("stubs/server/data", path);
        return file.isFile() ? new FileInputStream(file) : null;
    }
}
