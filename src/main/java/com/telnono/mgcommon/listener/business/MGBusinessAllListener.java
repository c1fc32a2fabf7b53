package com.telnono.mgcommon.listener.business;

import com.telnono.mgcommon.activity.MGActivity;
import com.telnono.mgcommon.listener.MGBaseListener;
import com.telnono.mgcommon.listener.MGBaseListenerI;

/**
 * This class is used to listen to both backend and database result callbacks. You need to override onFailure, onStart callback. This is only a convenience abstract class.
 */
public abstract class MGBusinessAllListener<T> extends MGBaseListener implements
        MGBusinessAllListenerI<T> {


    /**
     * The activity is not kept. With no wrapped listener, the base callbacks reach nothing.
     */
    public MGBusinessAllListener(MGActivity pActivity) {
        super(null);
    }

    /**
     * Only the listener argument receives onStart, onFinish and onFailure.
     */
    public MGBusinessAllListener(MGActivity pActivity, MGBaseListenerI listener) {
        super(listener);
    }

    public MGBusinessAllListener(MGBaseListenerI listener) {
        super(listener);
    }

    public MGBusinessAllListener() {
        super(null);
    }

}
