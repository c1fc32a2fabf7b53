/*
 * Stand-in for the Facebook SDK 3.x Request. The Graph API is not rebuilt: a request is answered
 * on the device from the session and its own input. A post made with publish_actions granted gets
 * an id built from the user and the posted parameters; repeating the last message on the same path
 * fails with Facebook's duplicate-status code 506.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.TreeSet;

/**
 * A Graph request: path, parameters and method, with a callback for its response.
 */
public class Request {

    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private final String version;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this(session, graphPath, parameters, httpMethod, callback, null);
    }

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback,
            String version) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
        this.version = version;
    }

    public final Session getSession() {
        return session;
    }

    public final String getGraphPath() {
        return graphPath;
    }

    public final Bundle getParameters() {
        return parameters;
    }

    public final HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public final Callback getCallback() {
        return callback;
    }

    public final String getVersion() {
        return version;
    }

    /**
     * Answers the request on the calling thread.
     */
    public final Response executeAndWait() {
        if (session == null || !session.isOpened()) {
            return new Response(this, null,
                    new FacebookRequestError(190, "An active access token must be used to query information about the current user."));
        }
        try {
            if (httpMethod == HttpMethod.GET) {
                JSONObject user = new JSONObject();
                user.put("id", session.getUserId());
                return new Response(this, user, null);
            }
            if (!session.isPermissionGranted("publish_actions")) {
                return new Response(this, null,
                        new FacebookRequestError(200, "(#200) The user hasn't authorized the application to perform this action"));
            }
            String message = parameters.getString("message");
            if (session.recordPost(graphPath, message)) {
                return new Response(this, null, new FacebookRequestError(506, "Duplicate status message"));
            }
            JSONObject result = new JSONObject();
            result.put("id", session.getUserId() + "_" + Integer.toHexString(describeParameters().hashCode()));
            return new Response(this, result, null);
        } catch (JSONException e) {
            return new Response(this, null, new FacebookRequestError(-1, e.toString()));
        }
    }

    /**
     * The path and the parameters, in key order, as one string.
     */
    private String describeParameters() {
        StringBuilder builder = new StringBuilder(graphPath);
        for (String key : new TreeSet<String>(parameters.keySet())) {
            Object value = parameters.get(key);
            builder.append('&').append(key).append('=');
            if (value instanceof byte[]) {
                builder.append(java.util.Arrays.hashCode((byte[]) value));
            } else {
                builder.append(value);
            }
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return "{Request: graphPath: " + graphPath + ", httpMethod: " + httpMethod + ", parameters: " + parameters + "}";
    }

    /**
     * Told of the response of a request.
     */
    public interface Callback {
        void onCompleted(Response response);
    }
}
