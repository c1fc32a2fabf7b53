/*
 * Screen for writing a problem report: the user types a description, sees the report's screenshots
 * in a horizontal list, and either sends the report or leaves to take another screenshot. The
 * layout, injected report, bitmap cache and description field come from ReportActivity, whose
 * onCreate runs first. Sending turns the report into an issue message for the session and clears
 * the draft. The add-screenshot button keeps the draft, while the back key discards it.
 */
package com.norvavo.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.dialog.DeleteScreenshotDialog;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.messages.IssueMessage;
import com.norvavo.android.messages.Report;
import com.norvavo.android.session.Session;
import com.norvavo.android.session.TestCycle;

public class ProblemActivity extends ReportActivity {
    public static final String TAG = ProblemActivity.class.getSimpleName();

    public static final String EXTRA_SCREENSHOT_PATH = "screenShotPath";
    public static final String STATE_MESSAGE = "message";

    HorizontalList horizontalListView;
    TestCycle testCycle;
    View addScreenshotBtn;
    TextView problemTitle;
    TextView testCycleTv;

    public static void start(final Context context) {
        startActivity(context, ActivityWrapper.getProblemActivityClass(context));
    }

    @Override
    int getLayoutId() {
        return R.layout.applause_problem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        horizontalListView = (HorizontalList) findViewById(R.id.applause_problem_horizontal_list);
        addScreenshotBtn = findViewById(R.id.applause_report_add_screenshot);
        addScreenshotBtn.setOnClickListener(this);
        problemTitle = (TextView) findViewById(R.id.applause_report_bug_title);
        testCycleTv = (TextView) findViewById(R.id.applause_report_bug_test_cycle_name);
        Session session = AppInjector.getInstance(Session.class);
        // The session's test cycle is read once here; refreshWidgets shows its name only when it
        // is not the default.
        testCycle = session.getSessionInfo().getTestCycle();
    }

    void deleteScreenshot(Bundle extras) {
        String original = extras.getString(EXTRA_SCREENSHOT_PATH);

        // A new item carrying only the screenshot path is handed to report.remove; which stored
        // item is removed depends on how Report compares items.
        Report.ReportItem reportItem = new Report.ReportItem();
        reportItem.screenshotPath = original;
        report.remove(reportItem);
        refreshWidgets();
    }

    @Override
    public void onSaveInstanceState(final Bundle out) {
        super.onSaveInstanceState(out);
        // Uses the same "message" key that ReportActivity.onCreate reads back, so the description
        // survives recreation.
        out.putString(STATE_MESSAGE, descriptionEditText.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        final String txt = savedInstanceState.getString(STATE_MESSAGE);
        descriptionEditText.setText(txt == null ? "" : txt);
    }

    @Override
    void sendReport() {
        String description = descriptionEditText.getText().toString();
        // Descriptions under ten characters are refused. For example, "Crash now" has nine
        // characters, so it shows the toast and leaves the screen open.
        if (description == null || description.length() < 10) {
            Toast.makeText(this, R.string.applause_problem_toast_no_message, Toast.LENGTH_LONG).show();
            return;
        }

        report.description = description;

        final IssueMessage message = report.getIssueMessageForProblem();
        Log.e(TAG, "report ready");

        AppInjector.getInstance(Session.class).putMessage(message);

        Log.e(TAG, "session dispatched");

        // Clearing after dispatch leaves an empty draft for the next report; finish then
        // re-enables the shake detector.
        bitmapCache.evictAll();
        report.clear();
        finish();
    }

    void onNextClicked() {
        Toast.makeText(getApplicationContext(), R.string.applause_shake_for_next_screenshot, Toast.LENGTH_LONG).show();
        // Saves the typed text into the shared report and keeps its items, so the next report
        // screen starts with them. The toast tells the user to shake for the next screenshot.
        report.description = descriptionEditText.getText().toString();
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Rect r = new Rect();
        descriptionEditText.getGlobalVisibleRect(r);
        // A touch outside the focused description field drops its focus, which makes
        // ReportActivity.onFocusChange hide the keyboard.
        if (descriptionEditText.hasFocus() && !r.contains((int) ev.getX(), (int) ev.getY())) {
            descriptionEditText.clearFocus();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen and throws away the draft, unlike the add-screenshot button.
        super.onBackPressed();
        report.clear();
        bitmapCache.evictAll();
    }

    @Override
    protected Dialog onCreateDialog(int id, final Bundle bundle) {
        final DeleteScreenshotDialog deleteScreenshotDialog = new DeleteScreenshotDialog(this);
        // The bundle captured here supplies the screenshot path when the user confirms.
        deleteScreenshotDialog.setPositiveButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                deleteScreenshot(bundle);
                deleteScreenshotDialog.dismiss();
            }
        });

        return deleteScreenshotDialog;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();
        if (id == R.id.applause_report_add_screenshot) {
            onNextClicked();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshWidgets();
    }

    @Override
    public void refresh(final String filePath) {
        // Views may only change on the UI thread, so the refresh is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshWidgets();
            }
        });
    }

    void refreshWidgets() {
        ScreenshotsAdapter adapter = new ScreenshotsAdapter(this, report);
        horizontalListView.setAdapter(adapter);
        // Hides the add-screenshot button once the report holds five items.
        addScreenshotBtn.setVisibility(report.reportItems.size() == 5 ? View.GONE : View.VISIBLE);
        if (!testCycle.equals(TestCycle.getDefault())) {
            testCycleTv.setVisibility(View.VISIBLE);
            testCycleTv.setText(getString(R.string.applause_problem_header_test_cycle, testCycle.getName()));
        }
    }
}
