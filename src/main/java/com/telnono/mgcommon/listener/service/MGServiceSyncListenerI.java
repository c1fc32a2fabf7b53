package com.telnono.mgcommon.listener.service;

import com.telnono.mgcommon.listener.MGBaseListenerI;

/**
 * Interface to listen the callback on the main thread for a service call.
 *
 */
public interface MGServiceSyncListenerI<T> extends MGBaseListenerI
{
	/**
	 * Notifies when the server has returned.
	 * 
	 * @param object
	 *            the object body returned by the server in the main thread 
	 */
	void onSuccessUi(T object);
}
