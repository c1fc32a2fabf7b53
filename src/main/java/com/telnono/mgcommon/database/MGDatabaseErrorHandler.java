package com.telnono.mgcommon.database;

import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.error.MGFailureType;

/**
 * Error handler for the database.
 */
public class MGDatabaseErrorHandler {

	/**
	 * Create a database error object.
	 * 
	 * @param e
	 *            exception thrown in any database operation
	 * @return a webservice failure object.
	 */
	public static MGFailure parseError(Exception e) {
		MGFailure error = new MGFailure();
		// The exception message becomes the response text. It may be null for exceptions thrown
		// without a message.
		error.setResponse(e.getMessage());
		error.setType(MGFailureType.DATABASE_ERROR);
		MGLog.e("Database", error.toString(), e);
		return error;
	}

}
