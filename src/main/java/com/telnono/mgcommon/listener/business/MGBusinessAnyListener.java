package com.telnono.mgcommon.listener.business;

import com.telnono.mgcommon.activity.MGActivity;
import com.telnono.mgcommon.listener.MGBaseListenerI;

/**
 * The listener that is called on any kind of success.
 *
 * @param <T> the type of object to be received.
 */
public abstract class MGBusinessAnyListener<T> extends MGBusinessAllListener<T> {

    public MGBusinessAnyListener() {
        super();
    }

    public MGBusinessAnyListener(MGActivity activity) {
        super(activity);
    }

    public MGBusinessAnyListener(MGBaseListenerI listener) {
        super(listener);
    }

    public MGBusinessAnyListener(MGActivity activity, MGBaseListenerI listener) {
        super(activity, listener);
    }

    /**
     * When there was any kind of success.
     *
     * @param object the result object.
     */
    public abstract void onAnySuccess(T object);

    /**
     * Final, so server and database results both arrive through onAnySuccess and subclasses cannot
     * tell them apart.
     */
    @Override
    public final void onServerSuccess(T object) {
        onAnySuccess(object);
    }

    /**
     * Same routing as onServerSuccess.
     */
    @Override
    public final void onDatabaseSuccess(T object) {
      onAnySuccess(object);
    }
}
