package com.telnono.mgcommon.listener;

import com.telnono.mgcommon.webservice.error.MGFailure;

/**
 * This is the base listener and its behaviour
 */
public interface MGBaseListenerI {

    /**
     * The event of started a data transfer.
     */
    public void onStart();

    /**
     * The event of finishing a data transfer.
     */
    public void onFinish();

    /**
     * When the backend query or database query failed.
     * @param error the error explaining what happened.
     */
    public void onFailure(MGFailure error);
}
