/*
 * Stand-in for the Facebook SDK 3.x UiLifecycleHelper: keeps an active Session for the activity
 * and tells its callback of the session's changes while the activity is resumed.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

/**
 * Ties the active Facebook session to an activity's lifecycle.
 */
public class UiLifecycleHelper {

    private final Activity activity;
    private final Session.StatusCallback callback;
    private Session trackedSession;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Makes sure there is an active session (a new one is CREATED, not yet open).
     */
    public void onCreate(Bundle savedInstanceState) {
        if (Session.getActiveSession() == null) {
            Session.setActiveSession(new Session(activity));
        }
    }

    /**
     * From now on the callback hears of the active session's state changes.
     */
    public void onResume() {
        Session session = Session.getActiveSession();
        if (session == null) {
            session = new Session(activity);
            Session.setActiveSession(session);
        }
        track(session);
    }

    /**
     * Hands a result on to the active session.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data, null);
    }

    /**
     * Hands a result on to the active session. The stand-in's FacebookDialog never starts the
     * Facebook app, so no dialog call is pending for the dialog callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback facebookDialogCallback) {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * The stand-in session lives as long as the process, so there is nothing to save.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
        track(null);
    }

    public void onDestroy() {
        track(null);
    }

    private void track(Session session) {
        if (callback == null) {
            return;
        }
        if (trackedSession != null) {
            trackedSession.removeCallback(callback);
        }
        trackedSession = session;
        if (session != null) {
            session.addCallback(callback);
        }
    }
}
