/*
 * Stand-in for the Facebook SDK 3.x Request. The Graph API is not rebuilt: a post is answered on the
 * device from the session and its own input. It needs an open session holding publish_actions, and
 * repeating the last message on the same path fails with the duplicate-status code 506 the app
 * checks for.
 */
package com.facebook;

import android.os.Bundle;

/**
 * A Graph post: path and parameters, with a callback for its response.
 */
public class Request {

    /** Error code of a request made without an open session. */
    private static final int NO_OPEN_SESSION = 401;
    /** Error code of a post the session has no publish_actions for. */
    private static final int NOT_PERMITTED = 403;
    /** Error code of a post repeating the last message on its path. */
    private static final int DUPLICATE_STATUS = 506;

    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    private final Callback callback;

    /**
     * @param httpMethod the stand-in only posts, so this is always {@link HttpMethod#POST}.
     * @param version the Graph version; the stand-in has only one.
     */
    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback,
            String version) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.callback = callback;
    }

    final Callback getCallback() {
        return callback;
    }

    /**
     * Answers the request on the calling thread.
     */
    final Response executeAndWait() {
        if (session == null || !session.isOpened()) {
            return new Response(this, new FacebookRequestError(NO_OPEN_SESSION));
        }
        if (!session.isPermissionGranted("publish_actions")) {
            return new Response(this, new FacebookRequestError(NOT_PERMITTED));
        }
        if (session.recordPost(graphPath, parameters.getString("message"))) {
            return new Response(this, new FacebookRequestError(DUPLICATE_STATUS));
        }
        return new Response(this, null);
    }

    /**
     * Told of the response of a request.
     */
    public interface Callback {
        void onCompleted(Response response);
    }
}
