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
     * Executes the web service call.
     *
     * @param request The web service call to be send.
     * @param params The params to be send in the request.
     * @param webServiceListener The listener to call on finish with the response of the web service.
     * @param forceRefresh If we want it to ignore cache and go directly to the web service with the call.
     */
    public abstract void execute(MGWebService<P, L, E> request, P params, MGBaseServiceListener<L> webServiceListener, Boolean forceRefresh);
}
