/*
 * Unchecked exception type linked to MGDao's main-thread database rule.
 */
package com.telnono.mgcommon.database;

/**
 * @see MGDao#AllowDatabaseOnMainThread
 */
public class MGDatabaseOnMainThreadException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
