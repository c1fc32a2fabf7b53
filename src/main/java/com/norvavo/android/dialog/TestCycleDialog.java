/*
 * Lets the user choose a test cycle for the active session, from a list when cycles are supplied
 * or by typing a cycle number otherwise. Either choice sets the cycle on the active session's
 * SessionInfo, persists it with updateSessionInfo, and dismisses the dialog. A back key event
 * stores a cycle with id -1 the same way before the default key handling runs. Shake detection is
 * disabled while the dialog is shown and enabled again after dismiss. onCreateDialog maps three
 * ids to a spinner for identifying, a spinner for login, or a wrong-credentials alert.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.norvavo.android.Applause;
import com.norvavo.android.R;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.session.Session;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.ui.TestCycleListAdapter;
import com.norvavo.android.util.ShakeDetector;

import ext.com.google.inject.Inject;

import java.util.List;

@SuppressLint("ViewConstructor") public class TestCycleDialog extends ApplauseDialog {

  private static final String TAG = TestCycleDialog.class.getSimpleName();

  /**
   * Ids recognised by onCreateDialog.
   */
  private static final int IDENTIFY_PROGRESS_DIALOG = 1;
  private static final int LOGIN_PROGRESS_DIALOG = 2;
  private static final int WRONG_CREDENTIALS_DIALOG = 3;

  private static final String STATE_CYCLES = "state_cycles";

  /**
   * Child indices inside the ViewFlipper, which must match the order of its children in the
   * layout.
   */
  private static final int QUICK_LOGIN = 0;
  private static final int MANUAL_LOGIN = 1;

  @Inject AppInfo appInfo;
  @Inject ShakeDetector shakeDetector;

  private ViewFlipper flipper;
  private ListView usersList;

  private TextView txvAppVersion;
  private EditText etxEmail;
  private Button loginButton;

  /**
   * May be null or empty, in which case the manual entry view is shown.
   */
  private final List<TestCycle> testCycles;
  private boolean quickCycles;

  public TestCycleDialog(final Context context, final List<TestCycle> cycles) {
    super(context, R.layout.applause_testcycles);
    testCycles = cycles;
    AppInjector.injectMembers(this);
  }

  @Override public void show() {
    super.show();

    this.shakeDetector.disable();

    // Recomputed on every show from the list supplied at construction.
    quickCycles = testCycles != null && testCycles.size() != 0;

    flipper = (ViewFlipper) this.findViewById(R.id.applause_test_cycles_layouts_flipper);

    usersList = (ListView) this.findViewById(R.id.applause_testcycles_users_list);
    txvAppVersion = (TextView) this.findViewById(R.id.applause_login_app_version);
    etxEmail = (EditText) this.findViewById(R.id.applause_test_cycles_manual_edit);
    loginButton = (Button) this.findViewById(R.id.applause_test_cycles_select_cycle_btn);

    // Both calls dereference the views looked up above, so they must come after the lookups.
    setupControls();
    bindEvents();

    // show the list of cycles if there are any, otherwise the manual entry
    if (quickCycles) {
      final TestCycleListAdapter adapter = new TestCycleListAdapter(getContext(), testCycles);
      this.usersList.setAdapter(adapter);
      this.usersList.setOnItemClickListener(usersListItemClickListener);
      flipper.setDisplayedChild(QUICK_LOGIN);
    } else {
      flipper.setDisplayedChild(MANUAL_LOGIN);
    }
  }

  private void setupControls() {
    setupAppVersionText();
  }

  private void setupAppVersionText() {
    final String appVersionString = getContext().getString(R.string.applause_login_app_version,
                                                           this.appInfo.getVersion().getName(),
                                                           this.appInfo.getVersion().getNumber());
    txvAppVersion.setText(appVersionString);
  }

  private void bindEvents() {
    loginButton.setOnClickListener(loginButtonListener);
  }


  private final View.OnClickListener loginButtonListener = new View.OnClickListener() {
    public void onClick(View v) {
      LibLog.i(TAG, "Select button tapped");
      try {
        // The typed text must parse as an int, such as 42 becoming TestCycle(42, ""). Non-numeric
        // or empty text throws before the session is touched.
        final int cycle = Integer.parseInt(etxEmail.getText().toString());
        Applause.getClient().getActiveSession().getSessionInfo().setTestCycle(new TestCycle(Integer.parseInt(
          etxEmail.getText().toString()), ""));
        // The updated SessionInfo is persisted right after the cycle is set, so storage holds the
        // new cycle before the dialog closes.
        Applause.getClient().getActiveSession().getStorage().updateSessionInfo(
          Applause.getClient().getActiveSession().getSessionInfo());
        dismiss();
      } catch (Exception e) {
        // Any exception, whether from parsing or from session access, shows this toast and leaves
        // the dialog open.
        Toast.makeText(getContext(), "please select test cycle", Toast.LENGTH_SHORT).show();
      }
    }
  };

  private final AdapterView.OnItemClickListener usersListItemClickListener = new AdapterView
    .OnItemClickListener() {
    @Override public void onItemClick(final AdapterView<?> listView, final View itemView, final int position, final long id) {
      // The item comes from the list's own adapter. A null item is ignored and the dialog stays
      // open.
      final TestCycle testCycle = (TestCycle) listView.getAdapter().getItem(position);
      if (testCycle != null) {
        Applause.getClient().getActiveSession().getSessionInfo().setTestCycle(testCycle);
        Applause.getClient().getActiveSession().getStorage().updateSessionInfo(
          Applause.getClient().getActiveSession().getSessionInfo());
        dismiss();
      }
    }
  };

  /**
   * Capture keys and, most importantly, back key.
   */
  @Override public boolean dispatchKeyEvent(final KeyEvent event) {
    // This runs for every back key event, whatever its action, and stores cycle -1 before super
    // handles the key.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

      final Session session = Applause.getClient().getActiveSession();
      final SessionInfo sessionInfo = session.getSessionInfo();
      sessionInfo.setTestCycle(new TestCycle(-1, ""));
      session.getStorage().updateSessionInfo(sessionInfo);
    }
    return super.dispatchKeyEvent(event);
  }

  protected Dialog onCreateDialog(final int id) {
    Dialog dialog = null;

    // Any other id returns null. The last case needs no break because nothing follows it.
    switch (id) {
      case IDENTIFY_PROGRESS_DIALOG:
        dialog = createIdentifyProgressDialog();
        break;
      case LOGIN_PROGRESS_DIALOG:
        dialog = createLoginProgressDialog();
        break;
      case WRONG_CREDENTIALS_DIALOG:
        dialog = createWrongCredentialsDialog();
    }
    return dialog;
  }

  private Dialog createIdentifyProgressDialog() {
    return createUncancelableProgressDialog(getContext().getString(R.string.applause_login_identifyProgress));
  }

  private Dialog createLoginProgressDialog() {
    return createUncancelableProgressDialog(getContext().getString(R.string.applause_login_progress));
  }

  private Dialog createUncancelableProgressDialog(final String text) {
    // The empty onBackPressed override means the back key does nothing while the spinner is shown.
    final ProgressDialog pd = new ProgressDialog(getContext()) {
      @Override public void onBackPressed() {
      }
    };
    pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    pd.setMessage(text);
    return pd;
  }

  private Dialog createWrongCredentialsDialog() {
    final android.app.AlertDialog.Builder adb = new android.app.AlertDialog.Builder(getContext());
    adb.setMessage(getContext().getString(R.string.applause_login_wrong_credentials));
    adb.setTitle(getContext().getString(R.string.applause_login_failed));
    // With cancelling disabled, only the OK button closes the alert, by cancelling it.
    adb.setCancelable(false);
    adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      @Override public void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.cancel();
      }
    });
    return adb.create();
  }

  @Override public void dismiss() {
    // Shake detection is enabled again only after the base dismiss has run.
    super.dismiss();
    this.shakeDetector.enable();
  }
}
