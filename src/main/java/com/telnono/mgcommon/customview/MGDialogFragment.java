package com.telnono.mgcommon.customview;

import android.app.DialogFragment;

/**
 * Base of the app's dialogs.
 */
public class MGDialogFragment extends DialogFragment {
}
