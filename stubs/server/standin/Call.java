// Part of the stand-in server (tests only): one request as the host it was meant for sees it, and the ways to answer it.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;

/**
 * One request to the stand-in server, seen from the host it was meant for: the original host
 * (first path segment), the rest of the path, the decoded query, the headers and the body, and
 * the ways to answer it.
 */
public final class Call {

    /** Gson that keeps nulls, so answers show every property the way an OData service does. */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final HttpExchange exchange;
    final String method;
    final String host;
    final String path;
    final Map<String, String> params;
    final Map<String, String> headers;
    /** The body as sent (e.g. a multipart upload with pictures). */
    final byte[] bytes;
    /** The body read as UTF-8 text. */
    final String body;
    final String base;
    final InetAddress remote;
    /** The entry in the server's record of requests; gets the status answered. */
    final Request record;

    Call(HttpExchange exchange, String host, String path, String base) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.host = host;
        this.path = path;
        this.params = parseQuery(exchange.getRequestURI().getRawQuery());
        this.headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            headers.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        this.bytes = readBytes(exchange.getRequestBody());
        this.body = new String(bytes, StandardCharsets.UTF_8);
        this.base = base;
        this.remote = exchange.getRemoteAddress() == null ? null : exchange.getRemoteAddress().getAddress();
        this.record = Request.of(this);
    }

    /** @return the query parameter, or null. */
    String param(String name) {
        return params.get(name);
    }

    /** @return the header, looked up without regard to case, or null. */
    String header(String name) {
        return record.header(name);
    }

    /** @return the body read as a JSON object, or an empty object when it is empty. */
    JsonObject bodyObject() {
        if (body == null || body.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = GSON.fromJson(body, JsonElement.class);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** Answers JSON; "{base}" in it becomes the server's loopback base. */
    void json(int status, JsonElement json) throws IOException {
        send(status, "application/json; charset=utf-8",
                GSON.toJson(json).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    /** Answers text of the given type (e.g. a form-encoded OAuth answer), in UTF-8. */
    void text(int status, String contentType, String text) throws IOException {
        send(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers a redirect (302) to the location, e.g. an app's callback URL. */
    void redirect(String location) throws IOException {
        header("Location", location);
        text(302, "text/html; charset=utf-8", "<html><body><a href=\"" + location.replace("&", "&amp;").replace("\"", "&quot;")
                + "\">Continue</a></body></html>");
    }

    /** Sets a header of the answer; call it before answering. */
    void header(String name, String value) {
        exchange.getResponseHeaders().set(name, value);
    }

    /** Answers a 404 with a JSON error naming what was asked. */
    void notFound(String message) throws IOException {
        json(404, error(message));
    }

    /** Answers with a status and a JSON error object. */
    void error(int status, String message) throws IOException {
        json(status, error(message));
    }

    /** Answers with no body (e.g. 204 after a delete). */
    void empty(int status) throws IOException {
        record.status = status;
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    void send(int status, String contentType, byte[] bytes) throws IOException {
        record.status = status;
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    boolean answered() {
        return record.status != 0;
    }

    static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!map.containsKey(key)) {
                map.put(key, value);
            }
        }
        return map;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    static String readAll(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
