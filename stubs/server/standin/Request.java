// Part of the stand-in server (tests only): a request the server received, as tests read it back.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request the stand-in server received, as tests read it back: method, original host, path
 * (after the host), decoded query parameters, headers, body and the status answered.
 */
public final class Request {

    public String method;
    public String host;
    public String path;
    public Map<String, String> params = new LinkedHashMap<>();
    public Map<String, String> headers = new LinkedHashMap<>();
    public String body;
    public int status;

    static Request of(Call call) {
        Request request = new Request();
        request.method = call.method;
        request.host = call.host;
        request.path = call.path;
        request.params.putAll(call.params);
        request.headers.putAll(call.headers);
        request.body = call.body;
        return request;
    }

    /** @return the decoded query parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** @return the header, looked up without regard to case, or null. */
    public String header(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** @return true when the request went to that host and its path starts with the prefix. */
    public boolean is(String method, String host, String pathPrefix) {
        return (method == null || method.equalsIgnoreCase(this.method))
                && (host == null || host.equalsIgnoreCase(this.host))
                && (pathPrefix == null || (path != null && path.startsWith(pathPrefix)));
    }
}
