/*
 * Base for app activities. It makes the Android lifecycle callbacks final, does shared work in
 * them (crash-reporting logs, the Facebook UiLifecycleHelper, memory reload, network listener) and
 * then hands over to overridable handleX hooks that call the matching super methods. Static state
 * is shared across activities: the resumed instance and an intent whose start was deferred.
 * startActivity either starts the intent, drops a quick repeat, or stores it while nothing is
 * resumed; the next onResume of any BaseActivity fires it, and a finish() requested meanwhile
 * waits until then.
 */
package com.cynovia.common.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.telnono.mgcommon.activity.MGActivity;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.util.PerformanceUtil;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.business.DataLoaderRegistry;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.IntentUtils;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.TranslationLoader;

import java.sql.SQLException;

public class BaseActivity extends MGActivity implements MGNetworkUtil.NetworkAvailableListener
{
    // getCurrentActivity returns null while a pending intent is being forwarded
    private static BaseActivity currentActivity;

    /**
     * True only between an onResume that sets currentActivity and the matching onPause.
     */
    public static boolean hasCurrentActivity()
    {
        return currentActivity != null;
    }

    public static BaseActivity getCurrentActivity()
    {
        return currentActivity;
    }

    /**
     * Shared by all instances. startActivity sets it when no activity is resumed, the next
     * onResume forwards and clears it, and the memory-reload failure path also clears it.
     */
    private static Intent pendingIntent;
    /**
     * Set when finish() is called while an intent is pending; onResume finishes after forwarding
     * that intent and then resets the flag.
     */
    private static boolean finishPending;
    /**
     * Per-instance debounce state for startActivity, updated only when an intent is actually
     * started.
     */
    private long lastStartMillis;
    private Intent lastIntent;
    /**
     * Must be set before any activity is created, because a failed memory reload throws when it is
     * null.
     */
    public static Class<?> splashScreenClass;
    /**
     * Created first in onCreate because onResume, onPause, onActivityResult and handleDestroy all
     * call it.
     */
    public UiLifecycleHelper facebookHelper;
    /**
     * Set from outside through setInBackground and read by onRestart; nothing in this class resets
     * it.
     */
    public boolean inBackground = false;

    @SuppressWarnings("deprecation")
    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        logLifecycle("onCreate");
        CrashReporting.getInstance().log(
            "activity.onCreate " + getClass().getSimpleName() + " " + IntentUtils.describeIntent(getIntent()));

        facebookHelper = new UiLifecycleHelper(this, null);
        facebookHelper.onCreate(savedInstanceState);

        // The reload runs on the main thread and blocks while it loads, whenever
        // shouldReloadMemory reports missing translations or configuration.
        if (shouldReloadMemory())
        {
            MGLog.d("1931", "isReloadMemoryObjects");
            try
            {
                DataLoaderRegistry.loadAllOnMainThread();
            }
            catch (final SQLException e)
            {
                // Android requires super.onCreate before onCreate returns, so it is called here
                // even though handleCreate is skipped on this path.
                super.onCreate(savedInstanceState);
                // when loading into memory fails, go back to the splash screen
                if (splashScreenClass == null)
                {
                    throw new RuntimeException("splashScreenClass should be set in Application Class!");
                }

                // Cleared first so that the finish() below runs at once instead of being deferred,
                // and so that no older deferred intent fires later.
                pendingIntent = null;
                startActivity(new Intent(BaseActivity.this, splashScreenClass));
                finish();
                return;
            }
        }

        // Hardware acceleration is requested for the window on every device except those that
        // isNexus5Lollipop matches.
        if (!isNexus5Lollipop())
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        }

        // Paired with removeListener in onDestroy; the reload failure path returns before reaching
        // this registration.
        MGNetworkUtil.addListener(this);

        // The subclass hook runs last, after the reload and window setup, and must reach
        // super.onCreate, as the default does.
        handleCreate(savedInstanceState);
    }

    public static boolean isNexus5Lollipop()
    {
        // Example: RELEASE "5.1.1" with MODEL "nexus 5" matches because the model is compared
        // ignoring case; RELEASE "6.0" does not.
        return (Build.VERSION.RELEASE.startsWith("5") && Build.MODEL.equalsIgnoreCase("Nexus 5"));
    }

    protected boolean shouldReloadMemory()
    {
        return !TranslationLoader.isInitialized() || ConfigManager.isNotConfigured();
    }

    public boolean hasPendingIntent()
    {
        return (pendingIntent != null);
    }

    @Override
    protected final void onResume()
    {
        logLifecycle("onResume");
        CrashReporting.getInstance().log(
            "activity.onResume " + getClass().getSimpleName() + " " + IntentUtils.describeIntent(getIntent()));

        facebookHelper.onResume();
        // A pending intent takes priority: this resume only forwards it, and skips
        // currentActivity, screen tracking, deep linking and handleResume.
        if (pendingIntent != null)
        {
            logLifecycle("delayedIntent firing.. " + IntentUtils.describeIntent(pendingIntent));

            // super.onResume() is still required before forwarding the pending intent
            super.onResume();

            // Goes through the overridden startActivity below, so the debounce and running-state
            // checks still apply.
            startActivity(pendingIntent);

            // Cleared before the finish check so that finish() calls super.finish instead of
            // deferring again.
            pendingIntent = null;

            if (finishPending)
            {
                finish();
                finishPending = false;
            }
        }
        else
        {
            // Only this branch marks the instance as resumed, which decides whether later starts
            // from non-running activities are stored.
            currentActivity = this;
            trackScreen();

            // The deep link extra is delivered on every resume until clearDeepLinking removes it
            // from the intent.
            final DeepLinking deepLinking = getDeepLinking();
            if (deepLinking != null)
            {
                onDeepLinking(deepLinking);
            }

            PerformanceUtil.log(getClass().getSimpleName() + ".resume() start");
            handleResume();
            PerformanceUtil.log(getClass().getSimpleName() + ".resume() end");

        }

    }

    @Override
    protected final void onStart()
    {
        handleStart();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected final void onPause()
    {
        logLifecycle("onPause");
        // Cleared only if it still points to this instance, so a different resumed activity is not
        // forgotten.
        if (currentActivity == this)
        {
            currentActivity = null;
        }

        CrashReporting.getInstance()
        .log("activity.onPause " + getClass().getSimpleName() + " " + IntentUtils.describeIntent(getIntent()));
        facebookHelper.onPause();

        handlePause();
    }

    @Override
    protected final void onStop()
    {
        handleStop();
    }

    @Override
    protected final void onDestroy()
    {
        logLifecycle("onDestroy");
        CrashReporting.getInstance()
        .log("activity.onDestroy " + getClass().getSimpleName() + " " + IntentUtils.describeIntent(getIntent()));

        MGNetworkUtil.removeListener(this);
        handleDestroy();
    }

    @Override
    protected void onRestart()
    {
        logLifecycle("onRestart, wasInBackground=" + inBackground);
        // When the flag is true, the Google Analytics foreground event is sent before the hook and
        // before handleRestart.
        if (inBackground)
        {
            GAScreen.Foreground.send();
            onReturnToForeground();
        }

        handleRestart();
    }

    protected void onReturnToForeground()
    {
    }

    @Override
    public void startActivity(final Intent intent)
    {
        // Example: starting intent X at t=1000 ms records it; another X at t=2500 is ignored
        // because 1500 < 2000, while X at t=3100 starts. Sameness is judged by the describeIntent
        // text, not by object identity.
        if (System.currentTimeMillis() - lastStartMillis < 2000 && IntentUtils.describeIntent(intent)
                .equals(IntentUtils.describeIntent(lastIntent)))
        {
            logLifecycle("Ignoring second start of " + IntentUtils.describeIntent(intent));
        }
        else if (isStateRunning())
        {
            logLifecycle("startActivity intent=" + IntentUtils.describeIntent(intent));
            lastStartMillis = System.currentTimeMillis();
            lastIntent = intent;
            super.startActivity(intent);
        }
        else if (!hasCurrentActivity())
        { // only delay the start when no activity is currently resumed
            logLifecycle("startActivity delayed, intent=" + IntentUtils.describeIntent(intent));
            // Only one intent is kept, so a later deferred start replaces an earlier one. When
            // this activity is not running but another is resumed, no branch matches and the
            // intent is neither started nor stored.
            pendingIntent = intent;
        }
    }

    @Override
    public void finish()
    {
        // While an intent waits, the finish is only recorded; the next onResume performs it after
        // forwarding the intent.
        if (pendingIntent != null)
        {
            logLifecycle("finish delayed");
            finishPending = true;
        }
        else
        {
            logLifecycle("finish");
            super.finish();
        }
    }

    protected void logLifecycle(final String message)
    {
        MGLog.d("Activity", getClass().getSimpleName() + " : " + message);
    }

    protected void handleCreate(final Bundle savedInstanceState)
    {
        // Overrides of these hooks must keep the super calls, since the final lifecycle methods
        // reach the framework only through them.
        super.onCreate(savedInstanceState);
    }

    protected void handleStart()
    {
        super.onStart();
    }

    protected void handleResume()
    {
        super.onResume();
    }

    protected void handlePause()
    {
        super.onPause();
    }

    protected void handleStop()
    {
        super.onStop();
    }

    protected void handleDestroy()
    {
        super.onDestroy();
        // The Facebook helper is cleaned up after super.onDestroy.
        facebookHelper.onDestroy();
    }

    protected void handleRestart()
    {
        super.onRestart();
    }

    /* Facebook Launch Dialog */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback only logs the outcome of a Facebook dialog.
        facebookHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback()
        {
            @Override
            public void onError(final FacebookDialog.PendingCall pendingCall, final Exception error, final Bundle data)
            {
                Log.e("Activity", String.format("Error: %s", error.toString()));
            }

            @Override
            public void onComplete(final FacebookDialog.PendingCall pendingCall, final Bundle data)
            {
                Log.i("Activity", "Success!");
            }
        });

        /*
		 * call finish() and this code will finish the current activity again until it reaches the home activity
		 */
        if (777 == requestCode && 888 == resultCode && !(this instanceof HomeActivity))
        {
            // The result is set before finishing so the caller receives 888 for request 777 and,
            // unless it is HomeActivity, takes the same step.
            setResult(888);
            finish();
        }

    }

    @Override
    protected void onNewIntent(final Intent intent)
    {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent(), and with it getDeepLinking and the
        // lifecycle logs, see the newest intent.
        setIntent(intent);
        CrashReporting.getInstance().log("activity.onNewIntent " + IntentUtils.describeIntent(intent));
    }

    @Override
    public void onBackPressed()
    {
        View currentView = getCurrentFocus();
        if (currentView == null)
        {
            // A new unattached View is used when nothing has focus, so hideKeyboard always
            // receives a non-null view.
            currentView = new View(this);
        }
        hideKeyboard(currentView);
        super.onBackPressed();
    }

    // Google Analytics Common Module

    protected void trackScreen()
    {
        GAScreen.sendScreenClass(getClass());
    }

    public DeepLinking getDeepLinking()
    {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(DeepLinking.BUNDLE_KEY))
        {
            return (DeepLinking) bundle.get(DeepLinking.BUNDLE_KEY);
        }
        else
        {
            return null;
        }
    }

    public void clearDeepLinking()
    {
        // Keeps onResume from delivering the same deep link again.
        getIntent().removeExtra(DeepLinking.BUNDLE_KEY);
    }

    /*
     * Deep Linking
     */
    protected void onDeepLinking(final DeepLinking deepLinking)
    {
    }

    @Override
    public void onNetworkAvailable()
    {
    }

    @Override
    public void onNetworkUnavailable()
    {
    }
    
    public void showNoInternetHeaderIfNoNetwork(final View coordinatorLayout)
    {
        if (!MGNetworkUtil.isNetworkAvailable())
        {
            NoInternetViews.showNoInternetHeader(this, coordinatorLayout);
        }
    }

    /**
     * Returns false and shows the no-internet dialog when offline, or true otherwise, so callers
     * can return early.
     */
    public boolean ensureNetworkAvailable()
    {
        boolean success = true;
        if (!MGNetworkUtil.isNetworkAvailable())
        {
            DialogUtils.showNoInternetDialog(this);
            success = false;
        }
        return success;
    }

    public void hideKeyboard(final View currentView)
    {
        if (currentView != null)
        {
            final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
            {
                imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
            }
        }
    }

    public void setInBackground(final boolean inBackground)
    {
        this.inBackground = inBackground;
    }

    protected void logMessage(final String dialogTag)
    {
        MGLog.d(this.getClass().getSimpleName(), dialogTag);
    }
}
