/*
 * Stand-in for the Facebook SDK 3.x FacebookDialog: only the result callback types the app uses.
 * The stand-in has no Facebook app to hand dialogs to.
 */
package com.facebook.widget;

import android.os.Bundle;

import java.util.UUID;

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
        private final UUID callId = UUID.randomUUID();
        private final int requestCode;

        public PendingCall(int requestCode) {
            this.requestCode = requestCode;
        }

        public UUID getCallId() {
            return callId;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }
}
