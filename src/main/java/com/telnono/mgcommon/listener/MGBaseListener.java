package com.telnono.mgcommon.listener;

import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;

/**
 * The implementation of the base listener from a single listener.
 */
public class MGBaseListener implements MGBaseListenerI {

    /**
     * May be null. Every callback below goes through MGListenerUtil, which ignores a null
     * listener.
     */
    protected MGBaseListenerI _listener;

    /**
     * Called to initialize the listener by a single listener reference.
     * @param listener the listener reference.
     */
    public MGBaseListener(MGBaseListenerI listener){
        _listener = listener;
    }

    /*
     *  (non-Javadoc)
     * @see com.telnono.mgcommon.listener.MGBaseListenerI#onStart()
     */
    @Override
    public void onStart() {
        // Routed through the shared counter so the wrapped listener gets onStart only for the
        // first of several overlapping operations.
        MGListenerUtil.callOnStartIfActive(_listener);
    }

    /*
     *  (non-Javadoc)
     * @see com.telnono.mgcommon.listener.MGBaseListenerI#onFinish()
     */
    @Override
    public void onFinish() {
        // The wrapped listener gets onFinish only when its last running operation ends.
        MGListenerUtil.callOnFinishIfActive(_listener);
    }

    /*
     *  (non-Javadoc)
     * @see com.telnono.mgcommon.listener.MGBaseListenerI#onFailure()
     */
    @Override
    public void onFailure(MGFailure error) {
        MGListenerUtil.callOnFailureIfActive(_listener, error);
    }
}
