/*
 * Stand-in for the norvavo bug-report SDK's NetworkInterface: how ApiAdapter reaches the report
 * server.
 */
package com.norvavo.android.protocol;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Sends one API call.
 */
public interface NetworkInterface {

    /**
     * Posts the body to the target endpoint (e.g. "device/identify") of the report server.
     *
     * @param identityKey the tester's identity, or null
     * @param auid        the tester's secret, or null
     * @return the JSON answer
     * @throws IOException when the call fails or the answer is not JSON
     */
    JSONObject sendRequest(String target, String body, String identityKey, String auid) throws IOException;
}
