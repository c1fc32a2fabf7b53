/*
 * Stand-in for the Facebook SDK 3.x Session (the SDK can't be had as a Maven artifact). There is no
 * Facebook sign-in behind it: opening a session signs in at once and grants the permissions the
 * open request asks for. State changes reach the callbacks on the main thread, as they would after
 * the SDK's login screen.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Facebook session: its state, the granted permissions and the callbacks told of changes.
 */
public class Session {

    private static Session activeSession;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<StatusCallback> callbacks = new CopyOnWriteArrayList<StatusCallback>();
    private final Set<String> permissions = new LinkedHashSet<String>();
    private SessionState state = SessionState.CREATED;
    /**
     * Last message posted per Graph path, so that posting the same status twice fails.
     */
    private final Map<String, String> lastPosts = new HashMap<String, String>();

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

    public final boolean isPermissionGranted(String permission) {
        synchronized (this) {
            return isOpened() && permissions.contains(permission);
        }
    }

    /**
     * Signs in with the requested permissions: OPENING now, OPENED once the main thread gets to it.
     */
    public final void openForPublish(final OpenRequest openRequest) {
        synchronized (this) {
            if (state != SessionState.CREATED) {
                throw new UnsupportedOperationException("Only a new session can be opened; this one is " + state);
            }
        }
        if (openRequest != null && openRequest.callback != null) {
            addCallback(openRequest.callback);
        }
        setState(SessionState.OPENING);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (Session.this) {
                    if (state != SessionState.OPENING) {
                        return;
                    }
                    if (openRequest != null) {
                        permissions.addAll(openRequest.permissions);
                    }
                }
                setState(SessionState.OPENED);
            }
        });
    }

    /**
     * Grants further permissions to an open session; the callbacks then see OPENED_TOKEN_UPDATED.
     */
    public final void requestNewPublishPermissions(final NewPermissionsRequest newPermissionsRequest) {
        if (!isOpened()) {
            throw new UnsupportedOperationException("Permissions can only be added to an open session; this one is "
                    + getState());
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
                setState(SessionState.OPENED_TOKEN_UPDATED);
            }
        });
    }

    /**
     * The stand-in opens without a login screen, so no result ever comes back for it.
     */
    public final void onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
    }

    public final void close() {
        synchronized (this) {
            if (state.isClosed()) {
                return;
            }
            permissions.clear();
        }
        setState(SessionState.CLOSED);
    }

    public final void addCallback(StatusCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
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

    private void setState(SessionState newState) {
        synchronized (this) {
            state = newState;
        }
        for (StatusCallback callback : callbacks) {
            callback.call(this, newState, null);
        }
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
            this.permissions.clear();
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }
    }

    /**
     * Further permissions to ask for on an open session.
     */
    public static final class NewPermissionsRequest {
        private final List<String> permissions = new ArrayList<String>();

        public NewPermissionsRequest(Activity activity, String... permissions) {
            this.permissions.addAll(Arrays.asList(permissions));
        }
    }
}
