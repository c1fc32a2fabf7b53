/*
 * Stand-in for the Facebook SDK 3.x Session (the SDK can't be had as a Maven artifact). There is no
 * Facebook sign-in behind it: opening a session signs in a stand-in user at once and grants the
 * permissions the open request asks for. State changes reach the callbacks on the main thread, as
 * they would after the SDK's login screen.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Facebook session: its state, the granted permissions and the callbacks told of changes.
 */
public class Session {

    /**
     * Id of the user every stand-in session signs in.
     */
    public static final String STAND_IN_USER_ID = "100000000000001";

    private static Session activeSession;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<StatusCallback> callbacks = new CopyOnWriteArrayList<StatusCallback>();
    private final Set<String> permissions = new LinkedHashSet<String>();
    private SessionState state = SessionState.CREATED;
    private String userId;
    private String accessToken;
    /**
     * Last message posted per Graph path, so that posting the same status twice fails as on
     * Facebook.
     */
    private final java.util.Map<String, String> lastPosts = new java.util.HashMap<String, String>();

    public Session(Context context) {
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    public final SessionState getState() {
        synchronized (this) {
            return state;
        }
    }

    public final boolean isOpened() {
        return getState().isOpened();
    }

    public final boolean isClosed() {
        return getState().isClosed();
    }

    public final String getAccessToken() {
        synchronized (this) {
            return accessToken;
        }
    }

    /**
     * @return the granted permissions.
     */
    public final List<String> getPermissions() {
        synchronized (this) {
            return Collections.unmodifiableList(new ArrayList<String>(permissions));
        }
    }

    public final boolean isPermissionGranted(String permission) {
        synchronized (this) {
            return isOpened() && permissions.contains(permission);
        }
    }

    public final void openForRead(OpenRequest openRequest) {
        open(openRequest);
    }

    public final void openForPublish(OpenRequest openRequest) {
        open(openRequest);
    }

    /**
     * Signs the stand-in user in with the requested permissions: OPENING now, OPENED once the main
     * thread gets to it.
     */
    private void open(final OpenRequest openRequest) {
        synchronized (this) {
            if (state != SessionState.CREATED && state != SessionState.CREATED_TOKEN_LOADED) {
                throw new UnsupportedOperationException(
                        "Cannot call open on a session that is not in the CREATED state: " + state);
            }
        }
        if (openRequest != null && openRequest.callback != null) {
            addCallback(openRequest.callback);
        }
        setState(SessionState.OPENING, null);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (Session.this) {
                    if (state != SessionState.OPENING) {
                        return;
                    }
                    userId = STAND_IN_USER_ID;
                    accessToken = "standin-token-" + Long.toHexString(System.nanoTime());
                    if (openRequest != null) {
                        permissions.addAll(openRequest.permissions);
                    }
                }
                setState(SessionState.OPENED, null);
            }
        });
    }

    /**
     * Grants further permissions to an open session; the callbacks then see OPENED_TOKEN_UPDATED.
     */
    public final void requestNewPublishPermissions(final NewPermissionsRequest newPermissionsRequest) {
        if (!isOpened()) {
            throw new UnsupportedOperationException("Session: an attempt was made to request new permissions for a session that is not open.");
        }
        if (newPermissionsRequest.callback != null) {
            addCallback(newPermissionsRequest.callback);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (Session.this) {
                    if (!state.isOpened()) {
                        return;
                    }
                    permissions.addAll(newPermissionsRequest.permissions);
                }
                setState(SessionState.OPENED_TOKEN_UPDATED, null);
            }
        });
    }

    public final void requestNewReadPermissions(NewPermissionsRequest newPermissionsRequest) {
        requestNewPublishPermissions(newPermissionsRequest);
    }

    /**
     * The stand-in opens without a login screen, so no result ever comes back for it.
     *
     * @return false: the result was not the session's.
     */
    public final boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public final void close() {
        synchronized (this) {
            if (state.isClosed()) {
                return;
            }
            permissions.clear();
            accessToken = null;
        }
        setState(SessionState.CLOSED, null);
    }

    public final void closeAndClearTokenInformation() {
        close();
    }

    public final void addCallback(StatusCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    final String getUserId() {
        synchronized (this) {
            return userId;
        }
    }

    /**
     * Remembers a post and tells whether it repeats the last one on that path.
     */
    final boolean recordPost(String graphPath, String message) {
        synchronized (this) {
            String previous = lastPosts.put(graphPath, message);
            return message != null && message.equals(previous);
        }
    }

    private void setState(final SessionState newState, final Exception exception) {
        synchronized (this) {
            state = newState;
        }
        for (StatusCallback callback : callbacks) {
            callback.call(this, newState, exception);
        }
    }

    @Override
    public String toString() {
        return "{Session state:" + getState() + ", permissions:" + getPermissions() + "}";
    }

    /**
     * Told of every state change of the sessions it is added to.
     */
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    /**
     * What to ask for when opening a session.
     */
    public static final class OpenRequest {
        private StatusCallback callback;
        private final List<String> permissions = new ArrayList<String>();

        public OpenRequest(Activity activity) {
        }

        public final OpenRequest setCallback(StatusCallback statusCallback) {
            this.callback = statusCallback;
            return this;
        }

        public final OpenRequest setPermissions(String... permissions) {
            return setPermissions(Arrays.asList(permissions));
        }

        public final OpenRequest setPermissions(List<String> permissions) {
            this.permissions.clear();
            if (permissions != null) {
                this.permissions.addAll(permissions);
            }
            return this;
        }
    }

    /**
     * Further permissions to ask for on an open session.
     */
    public static final class NewPermissionsRequest {
        private StatusCallback callback;
        private final List<String> permissions = new ArrayList<String>();

        public NewPermissionsRequest(Activity activity, String... permissions) {
            this(activity, Arrays.asList(permissions));
        }

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            if (permissions != null) {
                this.permissions.addAll(permissions);
            }
        }

        public final NewPermissionsRequest setCallback(StatusCallback statusCallback) {
            this.callback = statusCallback;
            return this;
        }
    }
}
