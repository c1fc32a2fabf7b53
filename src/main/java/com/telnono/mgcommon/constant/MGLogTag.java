/*
 * Holds shared log tag strings for database and web service logging.
 */
package com.telnono.mgcommon.constant;

/**
 * All log tags
 */
public class MGLogTag {
    public final static String DATABASE_LOGTAG = "Database";
    public final static String WEB_SERVICE_LOGTAG = "WebService";
}
