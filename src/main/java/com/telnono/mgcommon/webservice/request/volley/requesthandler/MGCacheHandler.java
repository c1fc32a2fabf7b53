/*
 * Replays a stored response from the request cache to the service listener and flags it as cached.
 * A JSON parse error during that replay becomes a failure that ends the call. The Void overload is
 * empty, so only the MGRequestCache overload does any work.
 */
package com.telnono.mgcommon.webservice.request.volley.requesthandler;

import com.google.gson.JsonSyntaxException;
import com.telnono.mgcommon.database.requestcache.MGRequestCache;
import com.telnono.mgcommon.listener.service.MGBaseServiceListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.request.volley.request.MGVolleyRequest;

/**
 * This class handles the cache definitions for a webservice call.
 */
public class MGCacheHandler<T> implements MGHandler<Void, T> {

    @Override
    public void execute(MGBaseServiceListener<T> messageListener, MGVolleyRequest<T> mgVolleyRequest, MGRequestCache requestCache) {
        if (messageListener != null) {
            try {
                // The true flag marks the response as coming from the cache, while the offline
                // asset path passes false.
                messageListener.callOnResponse(mgVolleyRequest, requestCache.getResponse(), true);
            } catch (JsonSyntaxException ex) {
                // The failure carries the request and the parse exception, and no response text is
                // passed along with it.
                MGFailure failure = new MGFailure();
                failure.setResponse("JSON parse failure");
                failure.setRequest(mgVolleyRequest);
                failure.setThrowable(ex);
                if (messageListener != null) {
                    messageListener.callOnFailureAndFinish(mgVolleyRequest, null, failure);
                }
            }
        }
    }

    @Override
    public void execute(MGBaseServiceListener<T> messageListener, MGVolleyRequest<T> mgVolleyRequest, Void aVoid) {
        //nothing to do
    }
}
