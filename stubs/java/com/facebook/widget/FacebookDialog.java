/*
 * Stand-in for the Facebook SDK 3.x FacebookDialog: only the result callback types the app uses.
 * The stand-in has no Facebook app to hand dialogs to.
 */
package com.facebook.widget;

import android.os.Bundle;

/**
 * A dialog shown by the Facebook app.
 */
public class FacebookDialog {

    /**
     * Told how a dialog shown by the Facebook app ended.
     */
    public interface Callback {
        void onComplete(PendingCall pendingCall, Bundle data);

        void onError(PendingCall pendingCall, Exception error, Bundle data);
    }

    /**
     * A dialog call waiting for its result.
     */
    public static class PendingCall {
    }
}
