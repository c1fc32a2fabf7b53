/*
 * Confirmation dialog with a message and two buttons, all texts taken from T.settingsLanguage.
 * Login dismisses it and calls the listener's onPositive; cancel dismisses it and calls
 * onNegative, and a cancel of the dialog itself also reports onNegative. LanguageActivity shows it
 * before a market change when requiresConfirmationDialog returns true.
 */
package com.cynovia.common.ui.start;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telnono.mgcommon.customview.MGDialogFragment;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.R;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogButtonListener;

public class SignedOutDialogFragment extends MGDialogFragment implements View.OnClickListener {
    DialogButtonListener listener;
    private MGTextView messageText;
    private MGTextView loginButton;
    private MGTextView cancelButton;

    public SignedOutDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_loyalty_information_dialog, container, false);

        messageText = (MGTextView) view.findViewById(R.id.info_signed_out_text);
        loginButton = (MGTextView) view.findViewById(R.id.info_signed_out_login);
        cancelButton = (MGTextView) view.findViewById(R.id.info_signed_out_cancel);

        loginButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        messageText.setText(T.settingsLanguage.alertLogInMessage);
        loginButton.setText(T.settingsLanguage.alertLogInOk);
        cancelButton.setText(T.settingsLanguage.alertLogInCancel);

        view.requestLayout();
        configureDialog();
        return view;
    }

    private void configureDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set before the fragment places the view in its dialog. Outside touches and back
            // cannot cancel, so one of the two buttons must be tapped.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //don't show title
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.info_signed_out_login) {
            onConfirm();
        } else if (view.getId() == R.id.info_signed_out_cancel) {
            onCancelClicked();
        }
    }


    /**
     * The dialog closes before the listener runs, so the listener's work, in LanguageActivity the
     * market change with its loading overlay, happens with the dialog gone.
     */
    public void onConfirm() {
        dismissDialog();
        if (listener != null) {
            listener.onPositive();
        }
    }

    public void onCancelClicked() {
        dismissDialog();
        if (listener != null) {
            listener.onNegative();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel of the dialog is reported like the cancel button, without calling
        // dismissDialog.
        if (listener != null) {
            listener.onNegative();
        }
    }

    private void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Without a listener both buttons only close the dialog.
     */
    public void setListener(DialogButtonListener listener) {
        this.listener = listener;
    }
}
