/*
 * Base screen for report entry. Subclasses supply the layout and the send action, while this class
 * injects the shared report, bitmap cache, dialog and notifier and restores the description. While
 * a report screen is resumed, the shake detector is disabled and locked. finish unlocks and
 * re-enables it and restores the report and login notifications, so these calls come in pairs.
 */
package com.norvavo.android.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.dialog.WelcomeDialog;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.instrumentations.ScreenshotDoneCallback;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.messages.Report;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.ui.util.SmallBitmapCache;
import com.norvavo.android.util.ShakeDetector;

import ext.com.google.inject.Inject;

public abstract class ReportActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, ScreenshotDoneCallback {

    public static final String TAG = ReportActivity.class.getSimpleName();
    public static final String STATE_MESSAGE = "message";
    @Inject
    protected SmallBitmapCache bitmapCache;
    @Inject
    protected Report report;
    @Inject
    protected WelcomeDialog welcomeDialog;
    @Inject
    Notifier notifier;
    protected EditText descriptionEditText;

    protected static void startActivity(final Context context, Class<? extends Activity> clazz) {
        Intent intent = new Intent(context, clazz);
        // NEW_TASK lets a non-activity context start the screen; no animation is played.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If the activity cannot be found, the shake detector is turned back on and a toast
            // names the class that is missing from the manifest.
            AppInjector.getInstance(ShakeDetector.class).enable();
            String s = context.getString(R.string.applause_wrong_manifest, clazz.getSimpleName());
            LibLog.d("APPLAUSE", s);
            Toast.makeText(context, s, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Injection has to come before the notifier and report calls that follow.
        AppInjector.injectMembers(this);
        notifier.cancelReportNotification();
        notifier.cancelLoginNotification();
        // Registration is undone in onDestroy.
        report.register(this);
        setContentView(getLayoutId());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        descriptionEditText = (EditText) findViewById(R.id.applause_report_message_edit);
        // A fresh start takes the description kept in the shared report; a recreated screen takes
        // the text saved under STATE_MESSAGE.
        if (savedInstanceState == null) {
            descriptionEditText.setText(report.description);
        } else {
            descriptionEditText.setText(savedInstanceState.getString(STATE_MESSAGE));
        }
        descriptionEditText.setOnFocusChangeListener(this);
        findViewById(R.id.applause_send_report).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppInjector.getInstance(ShakeDetector.class).disable();
        // Stays disabled and locked until finish, which reverses both.
        AppInjector.getInstance(ShakeDetector.class).lock();
    }

    @Override
    public void finish() {
        super.finish();
        AppInjector.getInstance(ShakeDetector.class).unlock();
        AppInjector.getInstance(ShakeDetector.class).enable();
        notifier.setReportNotification();
        notifier.updateLoginNotification();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.applause_send_report) {
            sendReport();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        report.unregister(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides the soft keyboard for that view's window.
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    abstract int getLayoutId();

    abstract void sendReport();

}
