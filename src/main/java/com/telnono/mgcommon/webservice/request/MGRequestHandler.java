package com.telnono.mgcommon.webservice.request;

import com.telnono.mgcommon.listener.service.MGBaseServiceListener;
import com.telnono.mgcommon.webservice.MGWebService;

/**
 * The generic request handler that will differ on the platform being called the web service.
 *
 * @param <P> The params to be converted to a mapping if needed.
 * @param <L> The listener to receive the response of the web service call.
 * @param <E> The error to be sent to the listener in case of returning an error.
 */
public abstract class MGRequestHandler<P,L,E> {

    /**
     * Global switch shared by every handler; when true, the request line, header names, body,
     * timings and pretty-printed response are printed to standard output and the debug log.
     */
    public static boolean Verbose = true;

    /**
     * System property holding a base URL (scheme, host and port) that takes the place of the
     * scheme and host of every request; the host then leads the path, e.g. with
     * "http://127.0.0.1:8080", "https://api.example/a?b" goes to
     * "http://127.0.0.1:8080/api.example/a?b". Unset on a device.
     */
    public static final String HOST_PROPERTY = "mgcommon.host";

    /**
     * @return the URL sent to the host that {@link #HOST_PROPERTY} names, or the URL as it is when
     * the property is unset or the URL already goes there.
     */
    public static String hostUrl(String url) {
        String base = System.getProperty(HOST_PROPERTY);
        if (base == null || base.isEmpty() || url == null || url.startsWith(base)) {
            return url;
        }
        return url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://", base + "/");
    }

    /**
     * Executes the web service call.
     *
     * @param request The web service call to be send.
     * @param params The params to be send in the request.
     * @param webServiceListener The listener to call on finish with the response of the web service.
     * @param forceRefresh If we want it to ignore cache and go directly to the web service with the call.
     */
    public abstract void execute(MGWebService<P, L, E> request, P params, MGBaseServiceListener<L> webServiceListener, Boolean forceRefresh);
}
