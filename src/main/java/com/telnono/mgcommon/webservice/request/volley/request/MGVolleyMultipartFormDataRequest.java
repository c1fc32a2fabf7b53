package com.telnono.mgcommon.webservice.request.volley.request;

import com.android.volley.Response;

import java.io.File;

/**
 * Multipart/FormData request for the MGVolley library.
 */
public class MGVolleyMultipartFormDataRequest<T> extends MGVolleyRequest<T> {

    /**
     * Request constructor.
     *
     * @param method The method of the request.
     * @param url The URL to be called.
     * @param errorListener Error listener which will be called in case of error in the request.
     * @param file The file for this call; not used by this request.
     */
    public MGVolleyMultipartFormDataRequest(int method, String url, Response.ErrorListener errorListener, File file) {
        // The file is not passed to the superclass, and this class keeps no reference to it.
        super(method, url, errorListener);
    }

    @Override
    public String getBodyContentType() {
        // Returned as a fixed string, with no parameters appended here.
        return "multipart/form-data";
    }
}
