/*
 * Stand-in for the Facebook SDK 3.x Response.
 */
package com.facebook;

/**
 * The outcome of a Graph {@link Request}: an error, or none when it succeeded.
 */
public class Response {

    private final Request request;
    private final FacebookRequestError error;

    Response(Request request, FacebookRequestError error) {
        this.request = request;
        this.error = error;
    }

    Request getRequest() {
        return request;
    }

    /**
     * @return the error, or null when the request succeeded.
     */
    public FacebookRequestError getError() {
        return error;
    }
}
