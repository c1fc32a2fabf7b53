/*
 * Delivers a response directly on the calling thread: onResponse passes the object to onSuccessUi,
 * then calls onFinish, with no background step.
 */
package com.telnono.mgcommon.listener.service;

import com.telnono.mgcommon.listener.MGBaseListenerI;

/**
 * Callback for a service.
 *
 */
public abstract class MGServiceSyncListener<T> extends MGBaseServiceListener<T> implements
		MGServiceSyncListenerI<T>
{
	public MGServiceSyncListener()
	{
		super(null);
	}
	public MGServiceSyncListener(MGBaseListenerI listener)
	{
		super(listener);
	}

	@Override
	public void onResponse(T object, Boolean cached)
	{
		onSuccessUi(object);
		onFinish();
	}
}
