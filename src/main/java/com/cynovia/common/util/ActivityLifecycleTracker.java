package com.cynovia.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.util.googleanalitics.GAScreen;

/**
 * Activity lifecycle listener that logs the lifecycle events and counts the started activities.
 * When no activity is left started, the app is marked as in background and the analytics screen is sent.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so the count is shared by every tracker instance. It is started minus stopped
     * activities, and 0 means none is visible.
     */
    private static int startedActivityCount = 0;

    /**
     * Invoked when an activity is created
     *
     * @param context
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(final Activity context, final Bundle savedInstanceState) {
        MGLog.d("1931", "onActivityCreated " + context.getClass().getSimpleName() + ", " + IntentUtils.describeIntent(context.getIntent()));
    }

    /**
     * Invoked when an activity is shown
     *
     * @param context
     */
    @Override
    public void onActivityStarted(final Activity context) {
        MGLog.d("1931", "onActivityStarted " + context.getClass().getSimpleName());
        // Must stay paired with the decrement in onActivityStopped, or the count never returns to
        // 0.
        startedActivityCount++;
    }

    /**
     * Invoked when an activity is resumed
     *
     * @param context
     */
    @Override
    public void onActivityResumed(final Activity context) {

        MGLog.d("1931", "onActivityResumed " + context.getClass().getSimpleName() + ", " + IntentUtils.describeIntent(context.getIntent()));
    }

    /**
     * Invoked when an activity is paused
     *
     * @param context
     */
    @Override
    public void onActivityPaused(final Activity context) {
        MGLog.d("1931", "onActivityPaused " + context.getClass().getSimpleName());
    }

    /**
     * Invoked when an activity is stopped
     *
     * @param context
     */
    @Override
    public void onActivityStopped(final Activity context) {
        MGLog.d("1931", "onActivityStopped " + context.getClass().getSimpleName());
        // Decremented before the check below, so the stopping activity no longer counts as
        // started.
        startedActivityCount--;

        // If the last started activity is a BaseActivity and it stops, the app goes to background
        if (startedActivityCount == 0 && context instanceof BaseActivity) {
            // The background flag goes on the activity that stopped last. A non-BaseActivity
            // reaching 0 marks nothing.
            BaseActivity baseActivity = (BaseActivity) context;

            // A HomeActivity that is exiting does not send the app to background
            if (baseActivity instanceof HomeActivity) {
                // The flag is set and the Background screen is sent together in both branches.
                // Keep them paired.
                if (!((HomeActivity) baseActivity).isExiting()) {
                    baseActivity.setInBackground(true);
                    GAScreen.Background.send();
                }
            } else {
                baseActivity.setInBackground(true);
                GAScreen.Background.send();
            }
        }
    }

    /**
     * Invoked when an activity is destroyed
     *
     * @param context
     */
    @Override
    public void onActivityDestroyed(final Activity context) {
        MGLog.d("1931", "onActivityDestroyed " + context.getClass().getSimpleName());
    }

    /**
     * Invoked when an activity saves its instance
     *
     * @param context
     * @param outState
     */
    @Override
    public void onActivitySaveInstanceState(final Activity context, final Bundle outState) {
        MGLog.d("1931", "onActivitySaveInstanceState " + context.getClass().getSimpleName());

    }
}
