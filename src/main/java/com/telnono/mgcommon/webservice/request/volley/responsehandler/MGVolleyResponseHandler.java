package com.telnono.mgcommon.webservice.request.volley.responsehandler;

import com.android.volley.VolleyError;
import com.telnono.mgcommon.listener.service.MGBaseServiceListener;
import com.telnono.mgcommon.webservice.request.volley.request.MGVolleyRequest;

/**
 * Hands Volley's answers of a request on to its listener.
 *
 * @param <L> The type of the model of the response.
 */
public class MGVolleyResponseHandler<L> {

    /**
     * A live answer: stored when the web service keeps answers, then given to the listener.
     */
    public void onSuccess(MGBaseServiceListener<L> listener, MGVolleyRequest<L> request, L response) {
        request.saveCacheResponse();
        if (listener != null) {
            listener.onResponse(response, false);
        }
    }

    /**
     * A failed call: the listener gets the failure with its HTTP status and answer.
     */
    public void onError(MGBaseServiceListener<L> listener, MGVolleyRequest<L> request, VolleyError error) {
        if (listener != null) {
            listener.callOnFailureAndFinish(request, null, error);
        }
    }
}
