/*
 * Stand-in for the norvavo bug-report SDK's WelcomeDialog: shows the server's welcome (splash)
 * message to the tester once the login dialog has closed.
 */
package com.norvavo.android.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.norvavo.android.Applause;

/**
 * The welcome message.
 */
public class WelcomeDialog {

    private AlertDialog dialog;

    public WelcomeDialog(Context context) {
    }

    /**
     * Shows the message on the current activity; an empty message shows nothing. While the
     * welcome shows, a new message replaces its text.
     */
    public void setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.setMessage(message);
            return;
        }
        Applause client = Applause.getClient();
        Activity activity = client != null ? client.getCurrentActivity() : null;
        if (activity == null) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
    }
}
