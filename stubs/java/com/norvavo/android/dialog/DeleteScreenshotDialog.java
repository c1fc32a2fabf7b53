/*
 * Stand-in for the norvavo bug-report SDK's DeleteScreenshotDialog: asks whether to remove a
 * screenshot from the report.
 */
package com.norvavo.android.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * "Delete this screenshot?" with Delete and Cancel.
 */
public class DeleteScreenshotDialog extends AlertDialog {

    private View.OnClickListener positiveButtonListener;

    public DeleteScreenshotDialog(Context context) {
        super(context);
        setTitle("Delete screenshot");
        setMessage("Remove this screenshot from the report?");
        setButton(BUTTON_POSITIVE, "Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (positiveButtonListener != null) {
                    positiveButtonListener.onClick(getButton(which));
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    /**
     * Told when Delete is pressed.
     */
    public void setPositiveButtonListener(View.OnClickListener listener) {
        this.positiveButtonListener = listener;
    }
}
