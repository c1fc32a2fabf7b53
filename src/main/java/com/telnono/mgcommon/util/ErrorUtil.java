package com.telnono.mgcommon.util;

/**
 * Util class for throwable operations.
 *
 */
public class ErrorUtil
{

	/**
	 * Sets lowestCause as the cause of the deepest nested cause of highestCause.
	 * Failures while setting the cause are ignored.
	 *
	 * @param highestCause the highest cause to set a lowest.
	 * @param lowestCause the lowest cause object to set it to the highest.
	 */
	public static void setLowestCause(Throwable highestCause, Throwable lowestCause)
	{
		//if is null continue.
		if ((highestCause == null) || (lowestCause == null))
		{
			// Either argument null leaves both unchanged.
			return;
		}

		try
		{
			//set the cause as the lowest cause possible.
			Throwable theHighestStackTrace = highestCause;
			// Walks to the deepest throwable, the one whose getCause() is null.
			while (theHighestStackTrace.getCause() != null)
			{
				theHighestStackTrace = theHighestStackTrace.getCause();
			}
			// initCause throws if that throwable was built with a cause, even a null one; the
			// catch below swallows it.
			theHighestStackTrace.initCause(lowestCause);
		}
		catch (Throwable ex)
		{
			//hide error when it is not able to set the lowest cause
		}
	}
}
