/*
 * Routes the safety dialog's buttons: positive resumes the startup flow through the owning
 * SafetyMessageListener, negative closes its WelcomeActivity.
 */
package com.cynovia.common.ui.start;

import com.cynovia.common.ui.common.DialogButtonListener;

class SafetyDialogListener extends DialogButtonListener {
    final SafetyMessageListener safetyListener;

    SafetyDialogListener(SafetyMessageListener safetyListener) {
        this.safetyListener = safetyListener;
    }

    @Override
    public void onPositive() {
        safetyListener.proceed();
    }

    @Override
    public void onNegative() {
        safetyListener.activity.finish();
    }
}
