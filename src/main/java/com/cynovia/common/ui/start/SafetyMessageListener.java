/*
 * Handles the one-time safety message lookup for WelcomeActivity. If the message was already
 * shown, it goes straight on to onSafetyMessageDone; otherwise it shows the safety dialog and
 * waits for a button.
 */
package com.cynovia.common.ui.start;

import com.telnono.mgcommon.activity.MGActivity;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.webservice.error.MGFailure;

class SafetyMessageListener extends MGBusinessDatabaseListener<Boolean> {
    final WelcomeActivity activity;

    SafetyMessageListener(WelcomeActivity activity, MGActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onDatabaseSuccess(Boolean shown) {
        onShownResult(shown);
    }

    public void onShownResult(Boolean shown) {
        if (shown) { //if already shown continue
            proceed();
        } else {
            activity.animateBottomPanelOut();
            SafetyMessageDialogFragment dialogFragment = new SafetyMessageDialogFragment();
            dialogFragment.setListener(new SafetyDialogListener(this));
            dialogFragment.show(activity.getFragmentManager(), "dialog");
            activity.stopLoadingAnimation();
        }
    }

    /**
     * Also called by SafetyDialogListener when the user accepts the dialog.
     */
    final void proceed() {
        activity.onSafetyMessageDone();
    }

    @Override
    public void onFailure(MGFailure failure) {
        // Any database failure crashes through MGFailure rather than skipping the message.
        failure.crash();
    }
}
