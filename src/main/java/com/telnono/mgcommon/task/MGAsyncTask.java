package com.telnono.mgcommon.task;

import android.os.AsyncTask;

import com.telnono.mgcommon.listener.MGBaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;

/**
 * Base task that reports start before the background work and finish after it to an optional
 * listener.
 */
public abstract class MGAsyncTask<P, T> extends AsyncTask<P, Void, T>
{

	/**
	 * May be null; every callback below checks it first.
	 */
	private final MGBaseListenerI listener;

	public MGAsyncTask(MGBaseListenerI listener){
		super();
		this.listener = listener;
	}

	/**
	 * Runs on the UI thread before {@link #doInBackground}.
	 * @see AsyncTask#onPreExecute()
	 */
	@Override
	protected final void onPreExecute()
	{
		// onPreExecute is final, so subclasses cannot drop the start callback.
		if (listener != null)
		{
			MGListenerUtil.callOnStartIfActive(listener);
		}
	}

	/**
	 * Runs on the UI thread after {@link #doInBackground}. The specified result is the value returned by {@link #doInBackground}.
	 * @see AsyncTask#onPostExecute(Object)
	 * @param res the object to pass on the listener
	 */
	@Override
	protected void onPostExecute(T res)
	{
		// Subclasses that override this must call super or the finish callback is never sent.
		if (listener != null)
		{
			MGListenerUtil.callOnFinishIfActive(listener);
		}

	}

	/**
	 * Invoked on the background thread immediately after {@link #onPreExecute()} finishes executing
	 * @see AsyncTask#doInBackground(Object[])
	 */
	@Override
	protected abstract T doInBackground(P... param);
}
