/*
 * Stand-in for the Facebook SDK 3.x Response.
 */
package com.facebook;

import org.json.JSONObject;

/**
 * The outcome of a Graph {@link Request}: the returned object, or an error.
 */
public class Response {

    private final Request request;
    private final JSONObject graphObject;
    private final FacebookRequestError error;

    Response(Request request, JSONObject graphObject, FacebookRequestError error) {
        this.request = request;
        this.graphObject = graphObject;
        this.error = error;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * @return the object the request returned (e.g. {"id": post id}), or null on error.
     */
    public JSONObject getGraphObject() {
        return graphObject;
    }

    /**
     * @return the error, or null when the request succeeded.
     */
    public FacebookRequestError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "{Response: graphObject: " + graphObject + ", error: " + error + "}";
    }
}
