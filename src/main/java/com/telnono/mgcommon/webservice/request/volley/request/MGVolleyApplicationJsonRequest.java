package com.telnono.mgcommon.webservice.request.volley.request;

import com.android.volley.Response;

/**
 * Application/JSON request for the MGVolley library.
 */
public class MGVolleyApplicationJsonRequest<T> extends MGVolleyRequest<T> {

    /**
     * Constructor of the request.
     *
     * @param method The method of the request.
     * @param url The URL to be called.
     * @param errorListener Error listener which will be called in case of error in the request.
     */
    public MGVolleyApplicationJsonRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    /**
     * The charset in this header matches the UTF-8 charset MGVolley configures on the client.
     */
    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
