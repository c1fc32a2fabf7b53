/*
 * Stand-in for the norvavo bug-report SDK's entry point (Applause). startNewSession starts a
 * bug-report session only for a configuration with a valid API key (the default "BAD_API_KEY" is
 * not). A started session identifies the device with the report server; in QA mode the tester is
 * then asked to log in (QuickLoginDialog) and, with uTest on, to pick a test cycle
 * (TestCycleDialog). Shaking the device takes a screenshot of the current screen and opens the
 * problem report screen (ProblemActivity).
 */
package com.norvavo.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.ApplauseDialog;
import com.norvavo.android.dialog.QuickLoginDialog;
import com.norvavo.android.dialog.TestCycleDialog;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.messages.Report;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.session.Session;
import com.norvavo.android.session.Storage;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.ui.ProblemActivity;
import com.norvavo.android.ui.ReportActivity;
import com.norvavo.android.util.ShakeDetector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The bug-report client.
 */
public class Applause {

    private static final String TAG = Applause.class.getSimpleName();

    /**
     * QA: testers log in and report; MARKET: the released app, no tester login.
     */
    public enum Mode {
        QA,
        MARKET
    }

    private static Applause client;

    private final Context context;
    private final Configuration configuration;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity currentActivity;
    private IdentifyResponse pendingLogin;
    private List<TestCycle> pendingTestCycles;
    private ApplauseDialog shownDialog;
    private Bundle movingDialogState;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
            if (movingDialogState != null && shownDialog != null) {
                Bundle state = movingDialogState;
                movingDialogState = null;
                shownDialog.moveTo(activity, state);
            } else {
                showPendingDialogs();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
            if (shownDialog != null && shownDialog.getHost() == activity) {
                movingDialogState = shownDialog.detach();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private Applause(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    /**
     * Starts a new bug-report session (ending one already running). Nothing starts when the
     * configuration's API key is not valid.
     */
    public static synchronized void startNewSession(Context context, Configuration configuration) {
        if (!configuration.isValid()) {
            LibLog.e(TAG, "The API key is not valid; no bug-report session is started");
            return;
        }
        configuration.applicationKey.apply();
        if (client != null) {
            client.stop();
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppInjector.init(appContext, configuration);
        Applause started = new Applause(appContext, configuration);
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(started.lifecycleCallbacks);
        }
        if (context instanceof Activity) {
            started.currentActivity = (Activity) context;
        }
        client = started;

        AppInjector.getInstance(Session.class).start();
        if (configuration.reportOnShakeEnabled) {
            AppInjector.getInstance(ShakeDetector.class).start(new ShakeDetector.OnShakeListener() {
                @Override
                public void onShake() {
                    Applause current = getClient();
                    if (current != null) {
                        current.reportProblem();
                    }
                }
            });
        }
        Notifier notifier = AppInjector.getInstance(Notifier.class);
        notifier.setReportNotification();
        notifier.updateLoginNotification();
    }

    /**
     * @return the running client, or null before a session has started.
     */
    public static synchronized Applause getClient() {
        return client;
    }

    public Session getActiveSession() {
        return AppInjector.getInstance(Session.class);
    }

    /**
     * @return the resumed activity, or null.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Takes a screenshot of the current screen for the report and opens the problem report screen.
     */
    public void reportProblem() {
        Activity activity = currentActivity;
        if (activity == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = AppInjector.getInstance(Storage.class).newScreenshotFile();
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
                AppInjector.getInstance(Report.class).addScreenshot(file.getPath());
            } catch (IOException e) {
                LibLog.e(TAG, "Cannot save screenshot: " + e.getMessage());
            }
        }
        ProblemActivity.start(activity);
    }

    /**
     * The server identified the session: in QA mode the tester is asked to log in.
     */
    public void onIdentified(final IdentifyResponse response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (configuration.mode == Mode.QA) {
                    pendingLogin = response;
                    showPendingDialogs();
                }
            }
        });
    }

    /**
     * A tester logged in: with uTest on, they pick the test cycle to report under.
     */
    public void onLoggedIn(LoginResponse response) {
        if (configuration.mode == Mode.QA && configuration.withUTest) {
            pendingTestCycles = response.getTestCycles();
            showPendingDialogs();
        }
    }

    public void onDialogShown(ApplauseDialog dialog) {
        shownDialog = dialog;
    }

    public void onDialogDismissed(ApplauseDialog dialog) {
        if (shownDialog == dialog) {
            shownDialog = null;
            movingDialogState = null;
        }
    }

    /**
     * Shows the login or test-cycle dialog waiting to be shown, once an activity (not a report
     * screen) is resumed and no other dialog of the SDK shows.
     */
    private void showPendingDialogs() {
        Activity activity = currentActivity;
        if (activity == null || activity instanceof ReportActivity || shownDialog != null) {
            return;
        }
        if (pendingLogin != null) {
            QuickLoginDialog dialog = new QuickLoginDialog(activity);
            dialog.setIdentifyResponse(pendingLogin);
            pendingLogin = null;
            dialog.show();
        } else if (pendingTestCycles != null) {
            TestCycleDialog dialog = new TestCycleDialog(activity, pendingTestCycles);
            pendingTestCycles = null;
            dialog.show();
        }
    }

    private void stop() {
        if (context instanceof Application) {
            ((Application) context).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        AppInjector.getInstance(ShakeDetector.class).stop();
    }
}
