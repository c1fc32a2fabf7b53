package com.telnono.mgcommon.listener.business;

import com.telnono.mgcommon.listener.MGBaseListenerI;

/**
 * Listener for the use case where only the database result matters. e.g.
 * MGBusinessDatabaseListenerI<SampleSQL> mDbListener = new MGBusinessDatabaseListenerI<SampleSQL>() {
 * @Override public void onDatabaseSuccess(SampleSQL object) { // use object here }
 * @Override public void onFailure() {
 * // fix error here
 * }
 * @Override public void onFinish() {
 * }
 * @Override public void onStart() {
 * }
 * }
 */
public interface MGBusinessDatabaseListenerI<T> extends MGBaseListenerI {
    /**
     * When the database is successfully queried.
     *
     * @param object the object in the database, it might be null if there was no data for the query.
     */

    public void onDatabaseSuccess(T object);
}
