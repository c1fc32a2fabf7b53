package com.telnono.mgcommon.listener.business;

import com.telnono.mgcommon.activity.MGActivity;
import com.telnono.mgcommon.listener.MGBaseListener;
import com.telnono.mgcommon.listener.MGBaseListenerI;

/**
 * This class is used to listen to database result callback. You need to override onFailure, onStart callback. This is only a convenience abstract class.
 * <p>
 * MGBusinessDatabaseListener<SampleSQLObject> mDbListener = new MGBusinessDatabaseListener<SampleSQLObject>() {
 *
 * @Override public void onDatabaseSuccess(SampleSQLObject object) {
 * // use object here
 * }
 * @Override public void onFailure() {
 * // fix error here
 * }
 * @Override public void onFinish() {
 * }
 * @Override public void onStart() {
 * }
 * }
 */
public abstract class MGBusinessDatabaseListener<T> extends MGBaseListener implements
        MGBusinessDatabaseListenerI<T> {


    /**
     * The activity is not stored. The listener argument, which may be null, receives onStart,
     * onFinish and onFailure through MGListenerUtil.
     */
    public MGBusinessDatabaseListener(MGActivity pActivity, MGBaseListenerI listener) {
        super(listener);
    }

    public MGBusinessDatabaseListener(MGActivity pActivity) {
        super(null);
    }

    public MGBusinessDatabaseListener(MGBaseListenerI listener) {
        super(listener);
    }

    /**
     * With no wrapped listener the base callbacks do nothing, so subclasses override onStart,
     * onFinish and onFailure as needed.
     */
    public MGBusinessDatabaseListener() {
        super(null);
    }
}
