package com.telnono.mgcommon.listener.business;

import com.telnono.mgcommon.listener.MGBaseListenerI;

/**
 * Listener for the use case where only the webService result matters. e.g.
 * MGBusinessBackendListenerI<SampleWebObject> mWSListener = new MGBusinessBackendListenerI<SampleWebObject>() {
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
public interface MGBusinessBackendListenerI<T> extends MGBaseListenerI {

    /**
     * When backend query is successfully returned.
     *
     * @param object the object returned, it might be null.
     */
    public void onServerSuccess(T object);


}
