package com.telnono.mgcommon.listener.business;

import com.telnono.mgcommon.activity.MGActivity;
import com.telnono.mgcommon.listener.MGBaseListener;
import com.telnono.mgcommon.listener.MGBaseListenerI;

/**
 * This class is used to listen to webService result callback. You need to override onFailure, onStart callback. This is only a convenience abstract class. e.g.
 * MGBusinessBackendListener<SampleWebObject> mWSListener = new MGBusinessBackendListener<SampleWebObject>() {
 * @Override public void onServerSuccess(SampleWebObject object) { // use object here }
 * @Override public void onFailure() {
 * // fix error here
 * }
 * @Override public void onFinish() {
 * }
 * @Override public void onStart() {
 * }
 * }
 */
public abstract class MGBusinessBackendListener<T> extends MGBaseListener implements
        MGBusinessBackendListenerI<T> {

    /**
     * The activity is not stored. The listener argument, which may be null, receives onStart,
     * onFinish and onFailure through MGListenerUtil.
     */
    public MGBusinessBackendListener(MGActivity pActivity, MGBaseListenerI listener) {
        super(listener);
    }

    public MGBusinessBackendListener(MGActivity pActivity) {
        super(null);
    }

    public MGBusinessBackendListener(MGBaseListenerI listener) {
        super(listener);
    }

    /**
     * With no wrapped listener the base callbacks do nothing, so subclasses override them as
     * needed.
     */
    public MGBusinessBackendListener() {
        super(null);
    }
}
