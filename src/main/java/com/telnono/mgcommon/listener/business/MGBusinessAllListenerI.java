package com.telnono.mgcommon.listener.business;

/**
 * Listener for both the backend and the database results.
 *
 * @param <T> the object returned.
 */
public interface MGBusinessAllListenerI<T> extends MGBusinessBackendListenerI<T>,
        MGBusinessDatabaseListenerI<T> {

}
