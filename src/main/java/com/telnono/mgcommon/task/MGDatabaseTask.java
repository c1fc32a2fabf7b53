package com.telnono.mgcommon.task;

import com.telnono.mgcommon.database.MGDatabaseErrorHandler;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.util.ErrorUtil;

import java.sql.SQLException;

public abstract class MGDatabaseTask<P, T> extends MGAsyncTask<P, T>
{

	private final MGBusinessDatabaseListenerI<T> listener;
	/**
	 * Created on the constructing thread so its stack trace shows where the task was built; it
	 * becomes the deepest cause of errors from doPostExecute.
	 */
	private final Throwable initThrowable;
	/**
	 * Set on the background thread, read in onPostExecute.
	 */
	private SQLException sqlException;

	public MGDatabaseTask(MGBusinessDatabaseListenerI<T> listener)
	{
		super(listener);
		this.listener = listener;
		// initialize var now (in current thread)
		initThrowable = new Throwable();
	}

	/**
	 * Invoked on the background thread immediately after {@link #onPreExecute()} finishes executing call the business logic.
	 * @see AsyncTask#doInBackground(Object[])
	 * @param param the parameter as passed in execute.
	 * @return the object that will be taken into the {@link #doPostExecute(Object)} operation.
	 */
	@Override
	protected final T doInBackground(P... param)
	{
		try
		{
			return dbOperation(param);
		}
		catch (SQLException e)
		{
			// Only SQLException is caught; others propagate out of doInBackground.
			sqlException = e;
		}
		// Null result on failure; doPostExecute still gets it.
		return null;
	}

	/**
	 * Other operation to be invoked when the database operation was finished.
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
		// As in MGBackendTask, the failure is reported here on the UI thread.
		if (listener != null)
		{
			if (sqlException != null)
			{
				MGListenerUtil.callOnFailureIfActive(listener, MGDatabaseErrorHandler.parseError(sqlException));
			}
			else
			{
				MGListenerUtil.callOnDatabaseSuccessIfActive(listener, res);
			}
		}
		try
		{
			// Runs after the success or failure callback, whichever was sent.
			doPostExecute(res);
		}
		catch (Throwable throwable)
		{
			// Any Throwable, Errors included, is wrapped, and super.onPostExecute is then skipped,
			// so no finish callback follows.
			ErrorUtil.setLowestCause(throwable, initThrowable);
			throw new RuntimeException(throwable); // throw now with reference to current thread
		}
		super.onPostExecute(res);
	}

	/**
	 * Executes the main logic of the database operation for the task.
	 *
	 * @param param the parameter as passed in execute.
	 */
	protected abstract T dbOperation(P... param) throws SQLException;

}
