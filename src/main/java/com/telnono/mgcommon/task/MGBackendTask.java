package com.telnono.mgcommon.task;

import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.error.MGFailureType;

import java.io.IOException;

public abstract class MGBackendTask<P, T> extends MGAsyncTask<P, T>
{

	/**
	 * Same object passed to the base class, kept with its backend type for the success and failure
	 * calls.
	 */
	private MGBusinessBackendListenerI<T> listener;
	/**
	 * Set on the background thread and read in onPostExecute to suppress the success callback.
	 */
	private Boolean failure = false;
	/**
	 * Set on the background thread and passed to the failure callback in onPostExecute.
	 */
	private MGFailure failureDetail;

	public MGBackendTask(MGBusinessBackendListenerI<T> listener)
	{
		super(listener);
		this.listener = listener;
	}

	/**
	 * Invoked on the background thread immediately after {@link #onPreExecute()} finishes executing
	 * @see AsyncTask#doInBackground(Object[])
	 */
	@Override
	protected final T doInBackground(P... param)
	{
		try
		{
			// Only IOException is caught; any other exception leaves doInBackground uncaught.
			return networkOperation(param);
		}
		catch (IOException e)
		{
			// The failure is recorded here and reported on the UI thread in onPostExecute.
			if (listener != null)
			{
				MGFailure failure = new MGFailure();
				failure.setResponse(e.getMessage());
				failure.setType(MGFailureType.HTTP_ERROR);
				failureDetail = failure;
			}
			// The local MGFailure is out of scope here, so this sets the Boolean field, even when
			// there is no listener.
			failure = true;
		}
		// Null result after a failure; doPostExecute still receives it.
		return null;
	}

	/**
	 * Other operation to be invoked when server was finished.
	 *
	 * @param res the post response result
	 */
	protected void doPostExecute(T res)
	{

	}

	/**
	 * Runs on the UI thread after {@link #doInBackground}. The specified result is the value returned by {@link #doInBackground}.
	 * @see AsyncTask#onPostExecute(Object)
	 * @param res the object to pass on the listener
	 */
	@Override
	protected final void onPostExecute(T res)
	{
		// Success only without failure; doPostExecute and the finish callback run in both cases.
		if (listener != null && !failure)
		{
			MGListenerUtil.callOnServerSuccessIfActive(listener, res);
		}
		else if (failureDetail != null)
		{
			MGListenerUtil.callOnFailureIfActive(listener, failureDetail);
		}
		doPostExecute(res);
		super.onPostExecute(res);
	}

	/**
	 * Executes the main logic of the network operation for the task.
	 *
	 * @param param the parameter as passed in execute.
	 */
	protected abstract T networkOperation(P... param) throws IOException;

}
