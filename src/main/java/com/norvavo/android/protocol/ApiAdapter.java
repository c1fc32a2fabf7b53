/*
 * Sends the device API calls identify, login and messages to the server as JSON bodies through the
 * injected network interface, and returns the parsed or raw JSON reply. Each public method builds
 * its request object. doRequestWithLogs then serializes it, logs the request and response when
 * LOG_API is on, and turns any IOException from the network into an ApiException.
 */
package com.norvavo.android.protocol;

import android.util.Log;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.messages.MessagesRequest;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;

import ext.com.google.inject.Inject;

import java.io.IOException;

import org.json.JSONObject;

public class ApiAdapter implements ApiInterface {

    @Inject
    NetworkInterface networkInterface;

    /**
     * Static switch checked by all three log helpers; while it is false, no target, body or stack
     * trace is written.
     */
    static boolean LOG_API = false;

    @Override
    public IdentifyResponse identify(IdentifyRequest identifyRequest) throws ApiException {
        // Identify passes null for both the identity key and the auid.
        JSONObject identifyResponseJson = doRequestWithLogs("device/identify", identifyRequest, null, null);
        return IdentifyResponse.fromJson(identifyResponseJson);
    }

    @Override
    public LoginResponse login(LoginRequest loginRequest, String identityKey, String auid) throws ApiException {
        JSONObject loginResponseJson = doRequestWithLogs("device/login", loginRequest, identityKey, auid);
        return LoginResponse.fromJson(loginResponseJson);
    }

    @Override
    public JSONObject messages(String messages, String identityKey, String auid) throws ApiException {
        // Unlike identify and login, the reply comes back as raw JSON, and the messages string is
        // wrapped in a MessagesRequest before it is serialized.
        return doRequestWithLogs("device/messages", new MessagesRequest(messages), identityKey, auid);
    }

    JSONObject doRequestWithLogs(String target, Request requestObject, String identityKey, String auid) throws ApiException {
        try {
            String requestBody = requestObject.toJson();
            logRequest(target, requestBody);
            JSONObject response = networkInterface.sendRequest(target, requestBody, identityKey, auid);
            // String.valueOf turns a null response into the text "null" here instead of throwing.
            logResponse(target, String.valueOf(response));
            return response;
        } catch (IOException e) {
            logError(target, e);
            // ApiException is itself an IOException, so callers deal with one checked type for
            // network and API failures, and the original cause is kept.
            throw new ApiException(e);
        }
    }

    void logRequest(String target, String request) {
        if (LOG_API) {
            LibLog.i(ApiInterface.API, "Request to: " + target);
            LibLog.i(ApiInterface.API, "With body:");
            LibLog.i(ApiInterface.API, request);
        }
    }

    void logResponse(String target, String response) {
        if (LOG_API) {
            LibLog.i(ApiInterface.API, "Return from: " + target);
            LibLog.i(ApiInterface.API, "With response:");
            LibLog.i(ApiInterface.API, response);
        }
    }

    void logError(String target, Exception e) {
        if (LOG_API) {
            LibLog.i(ApiInterface.API, "Exception from: " + target);
            LibLog.i(ApiInterface.API, Log.getStackTraceString(e));
        }
    }
}
