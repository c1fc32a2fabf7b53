/*
 * Volley request that keeps all of MGVolleyRequest's behaviour and changes only the declared body
 * content type, marking the body as form-encoded data.
 */
package com.telnono.mgcommon.webservice.request.volley.request;

import com.android.volley.Response;

/**
 * A request with "x-www-form-urlencoded"
 */
public class MGVolleyWwwFormUrlEncodedRequest<T> extends MGVolleyRequest<T> {

	public MGVolleyWwwFormUrlEncodedRequest(int method, String url, Response.ErrorListener listener) {
		super(method, url, listener);
	}

	@Override
	public String getBodyContentType() {
		return "application/x-www-form-urlencoded";
	}
}
