/*
 * Shows a confirmation dialog built from a GenericDialogParam stored in the fragment arguments
 * under "generic_dialog_param". The title, the message and each button are added only when their
 * text is non-null, so one class covers dialogs with zero, one or two buttons. Button taps and
 * cancellation are forwarded to an optional DialogButtonListener set through setListener. With no
 * listener, a tap only closes the dialog.
 */
package com.cynovia.common.ui.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.telnono.mgcommon.customview.MGDialogFragment;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.DimenIds;

public class ConfirmDialogFragment extends MGDialogFragment {

    /**
     * The listener is a plain field that is not kept in saved state, so a recreated fragment has
     * no listener until setListener is called again.
     */
    DialogButtonListener listener;

    public void setListener(DialogButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached when the dialog is cancelled, for example with the back key while it is
        // cancelable. Button taps call dismiss instead and do not come here.
        if (listener != null) {
            listener.onCancel();
        }
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GenericDialogParam genericDialogParam = (GenericDialogParam) getArguments().get("generic_dialog_param");
        Dialog result = null;
        if (genericDialogParam != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String dialogTitle = genericDialogParam.getDialogTitle();
            if (dialogTitle != null) {
                builder.setTitle(dialogTitle);
            }
            String dialogText = genericDialogParam.getDialogText();
            if (dialogText != null) {
            	// The message goes into a custom text view instead of the builder's message, so
            	// the param's text size (16 by default) and side_margin padding on all four sides
            	// apply.
            	MGTextView tv = new MGTextView(builder.getContext());
            	tv.setTextSize(genericDialogParam.getDialogTextSize());
                tv.setText(dialogText);
                int padding = getResources().getDimensionPixelSize(DimenIds.side_margin);
                tv.setPadding(padding, padding, padding, padding);
                
                builder.setView(tv);
            }
            String dialogPositiveButtonText = genericDialogParam.getDialogPositiveButtonText();
            if (dialogPositiveButtonText != null) {
                builder.setPositiveButton(dialogPositiveButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The dialog is dismissed before the listener is told, so the listener
                        // runs while the dialog is already closing.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onPositive();
                        }
                    }
                });
            }
            String dialogNegativeButtonText = genericDialogParam.getDialogNegativeButtonText();
            if (dialogNegativeButtonText != null) {
                builder.setNegativeButton(dialogNegativeButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onNegative();
                        }
                    }
                });
            }
            result = builder.create();
            ((AlertDialog) result).setCanceledOnTouchOutside(false);
            // cancelable as the param says; touches outside never dismiss the dialog
            setCancelable(genericDialogParam.IsCancelable());
        } else {
            // Without a parameter the base class builds the dialog, and no title, text or buttons
            // are set here.
            result = super.onCreateDialog(savedInstanceState);
        }
        return result;
    }
}
