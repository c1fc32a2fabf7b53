/*
 * Shows confirmation dialogs through one entry point, showDialog. It packs a GenericDialogParam
 * into a ConfirmDialogFragment and adds it under the tag "dialog". The other methods only fill in
 * the texts for common messages and delegate to it, so an activity shows at most one such dialog
 * at a time.
 */
package com.cynovia.common.util;

import android.app.Activity;
import android.os.Bundle;

import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.ConfirmDialogFragment;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;

public class DialogUtils {

    public static void showDialog(Activity activity, GenericDialogParam dialogParam, DialogButtonListener listener) {
        // If a fragment tagged "dialog" already exists, the request is dropped together with its
        // listener.
        if (activity.getFragmentManager().findFragmentByTag("dialog") == null) {
            ConfirmDialogFragment newFragment = new ConfirmDialogFragment();

            MGLog.d("DialogTrace", "showGenericDialog " + activity + " " + dialogParam);

            // With a null param the fragment gets no arguments at all.
            if (dialogParam != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("generic_dialog_param", dialogParam);
                newFragment.setArguments(bundle);
            }
            newFragment.setListener(listener);
            // Any Throwable from showing the fragment, for example after the activity has saved
            // its state, is logged rather than passed on.
            try {
                newFragment.show(activity.getFragmentManager(), "dialog");
            } catch (Throwable e) {
                MGLog.e("DialogUtils", "Failed to show dialog", e);
            }
        }
    }

    /**
     * Shows a dialog with the generic properties for a data connection unavailable
     * message.
     */
    public static void showNoInternetDialog(Activity activity) {
        GenericDialogParam dialogParam = new GenericDialogParam();
        dialogParam.setDialogText(T.generalAlerts.alertNoInternet);
        dialogParam.setDialogPositiveButtonText(T.generalAlerts.alertButtonOk);
        showDialog(activity, dialogParam, null);
    }

    public static void showSystemsUnavailableDialogDefault(Activity activity) {
        showSystemsUnavailableDialog(activity, null);
    }

    /**
     * Shows a dialog with the generic properties for a systems unavailable
     * message.
     */
    public static void showSystemsUnavailableDialog(Activity activity, DialogButtonListener listener) {
        GenericDialogParam dialogParam = new GenericDialogParam();
        dialogParam.setDialogTitle(T.generalAlerts.titleAlertUnknownError);
        dialogParam.setDialogText(T.generalAlerts.textAlertUnknownError);
        // OK goes on the negative button and the positive one is cleared, so the dialog has a
        // single button and can also be cancelled.
        dialogParam.setDialogNegativeButtonText(T.generalAlerts.alertButtonOk);
        dialogParam.setDialogPositiveButtonText(null);
        dialogParam.setCancelable(Boolean.TRUE);
        // Logged at error level with a new Exception, so the log carries the caller's stack trace.
        MGLog.e("DialogTrace", "showSystemsUnavailableDialog " + activity, new Exception());
        showDialog(activity, dialogParam, listener);
    }

    /**
     * Shows a dialog telling that the map is not working.
     */
    public static void showMapNotWorkingDialog(Activity activity) {
        final GenericDialogParam dialogParam = new GenericDialogParam();
        dialogParam.setDialogText(T.stationLocator.mapNoWorking);
        dialogParam.setDialogPositiveButtonText(T.generalAlerts.alertButtonOk);
        showDialog(activity, dialogParam, null);
    }
}
