package com.telnono.mgcommon.listener.service;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.telnono.mgcommon.listener.MGBaseListener;
import com.telnono.mgcommon.listener.MGBaseListenerI;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.error.MGFailureType;
import com.telnono.mgcommon.webservice.request.volley.request.MGVolleyRequest;

import java.io.UnsupportedEncodingException;

/**
 * Base of the listeners of a web service call: gets the parsed answer, or the failure.
 *
 * @param <T> the type of the answer.
 */
public abstract class MGBaseServiceListener<T> extends MGBaseListener {

    /**
     * What the call is, for the logs.
     */
    private String description;

    public MGBaseServiceListener() {
        super(null);
    }

    public MGBaseServiceListener(MGBaseListenerI listener) {
        super(listener);
    }

    /**
     * The answer of the call.
     *
     * @param object the parsed answer.
     * @param cached whether it came from the cache.
     */
    public abstract void onResponse(T object, Boolean cached);

    /**
     * Parses the text of an answer (stored, offline or live) with the request's types and hands
     * it on; a parse failure ends the call as a failure.
     */
    public void callOnResponse(MGVolleyRequest<T> request, String json, Boolean cached) {
        T object;
        try {
            object = request.parse(json);
        } catch (JsonSyntaxException e) {
            MGFailure failure = new MGFailure();
            failure.setResponse("JSON parse failure");
            failure.setRequest(request);
            failure.setThrowable(e);
            callOnFailureAndFinish(request, json, failure);
            return;
        }
        onResponse(object, cached);
    }

    /**
     * Ends the call with a failure: onFailure then onFinish.
     */
    public void callOnFailureAndFinish(MGVolleyRequest<T> request, String json, MGFailure failure) {
        onFailure(failure);
        onFinish();
    }

    /**
     * Ends the call with the failure that Volley reported.
     */
    public void callOnFailureAndFinish(MGVolleyRequest<T> request, String json, VolleyError error) {
        MGFailure failure = new MGFailure();
        failure.setRequest(request);
        failure.setThrowable(error);
        failure.setType(MGFailureType.HTTP_ERROR);
        NetworkResponse response = error != null ? error.networkResponse : null;
        if (response != null) {
            failure.setHttpStatus(response.statusCode);
            if (response.data != null && json == null) {
                try {
                    json = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    json = null;
                }
            }
        }
        failure.setResponse(json != null ? json : (error != null ? error.toString() : null));
        if (request != null) {
            failure.setResponseObject(request.parseError(json));
        }
        callOnFailureAndFinish(request, json, failure);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description != null ? description : super.toString();
    }
}
