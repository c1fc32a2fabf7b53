/*
 * Stand-in for the norvavo bug-report SDK's protocol Request: the body of a call to the report
 * server.
 */
package com.norvavo.android.protocol;

/**
 * A request body.
 */
public interface Request {

    /**
     * @return the JSON text sent as the request body.
     */
    String toJson();
}
