package com.telnono.mgcommon.listener.service;

import java.sql.SQLException;

/**
 * Interface to listen the callback on a background thread for a service call.
 *
 */
public interface MGServiceAsyncListenerI<T> extends MGServiceSyncListenerI<T>
{
	/**
	 * Notifies when the server has returned a valid response in the background thread.
	 * The returned object is then delivered to onSuccessUi on the main thread.
	 *
	 * @param object the object body returned by the server
	 * @param cached <code>true</code> if the response is cached, otherwise <code>false</code>.
	 * @return the object to be called onSuccess
	 * @throws SQLException if a database operation fails
	 */
	public T onSuccessBackground(T object, Boolean cached) throws SQLException;
}
