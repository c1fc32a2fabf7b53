/*
 * Dialog with a safety message, a continue button and a don't-show-again toggle that starts
 * selected. The toggle is a text view whose selected state acts as its checked state. Continue
 * dismisses the dialog, records the message as shown through OneTimeMessageBusiness when the
 * toggle is still selected, then calls the listener's onPositive. A cancel of the dialog calls
 * onNegative instead.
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
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.util.googleanalitics.GAEvent;

public class SafetyMessageDialogFragment extends MGDialogFragment implements View.OnClickListener {
    DialogButtonListener listener;
    private MGTextView titleView;
    private MGTextView textView;
    private MGTextView continueButton;
    private MGTextView dontShowCheckBox;

    public SafetyMessageDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_safety_message, container, false);

        titleView = (MGTextView) view.findViewById(R.id.message_title);
        textView = (MGTextView) view.findViewById(R.id.message_text);
        continueButton = (MGTextView) view.findViewById(R.id.safetycontinueButton);
        dontShowCheckBox = (MGTextView) view.findViewById(R.id.dontShowCheckBox);

        continueButton.setOnClickListener(this);
        dontShowCheckBox.setOnClickListener(this);

        titleView.setText(T.safetyMessage.titleSafety);
        textView.setText(T.safetyMessage.textSafety);
        dontShowCheckBox.setText(T.safetyMessage.checkDontShowAgain);
        continueButton.setText(T.safetyMessage.buttonContinue);

        // Selected by default, so continuing without touching the toggle marks the message as
        // shown.
        dontShowCheckBox.setSelected(true);

        configureDialog();
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.safetycontinueButton) {
            onContinueClicked(view);
        } else if (view.getId() == R.id.dontShowCheckBox) {
            onDontShowToggled(view);
        }
    }

    private void configureDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs in onCreateView, before the fragment places this view in its dialog, which
            // requestWindowFeature needs. With outside touch and back both unable to cancel, the
            // continue button is the way out.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //don't show title
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }


    public void onContinueClicked(View view) {
        // Analytics receive the toggle state as it is at the moment of the tap.
        GAEvent.WelcomeWelcomeDontShowSafetyState.send(dontShowCheckBox.isSelected());

        dismissDialog();
        // Example: tapping the toggle once turns it unselected, so the message is not recorded and
        // can be shown again.
        if (dontShowCheckBox.isSelected()) {
            OneTimeMessageBusiness.setShown(OneTimeMessageBusiness.MessageId.SafetyMessage);
        }

        // The listener is optional; without one the dialog just closes.
        if (listener != null) {
            listener.onPositive();
        }
    }

    public void onDontShowToggled(View view) {
        // Each tap flips the selected state, so an even number of taps leaves it selected.
        view.setSelected(!view.isSelected());
    }


    @Override
    public void onCancel(DialogInterface dialog) {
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

    public void setListener(DialogButtonListener listener) {
        this.listener = listener;
    }
}
