/*
 * Declares the three device API calls, the shared log tag and the checked ApiException they throw.
 * It also provides NO_INTERNET_INTERFACE, an implementation for when network access is
 * unavailable. That implementation never sends anything: each call logs the endpoint and the
 * missing-permission message, then throws ApiException carrying that message.
 */
package com.norvavo.android.protocol;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;

import java.io.IOException;

import org.json.JSONObject;

public interface ApiInterface {

    String API = "APPLAUSE_API";

    /**
     * Extends IOException, so code that catches IOException also catches API failures. One
     * constructor wraps a cause; the other carries only a message.
     */
    class ApiException extends IOException {
        public ApiException(Exception causeException) {
            super(causeException);
        }

        public ApiException(String detailMessage) {
            super(detailMessage);
        }
    }

    IdentifyResponse identify(IdentifyRequest identifyRequest) throws ApiException;

    LoginResponse login(LoginRequest loginRequest, String identityKey, String auid) throws ApiException;

    JSONObject messages(String messages, String identityKey, String auid) throws ApiException;

    ApiInterface NO_INTERNET_INTERFACE = new ApiInterface() {

        static final String NO_INTERNET_MESSAGE = "Missing android.permission.INTERNET permission";

        @Override
        public IdentifyResponse identify(IdentifyRequest identifyRequest) throws ApiException {
            handleRequest("device/identify");
            throw new ApiException(NO_INTERNET_MESSAGE);
        }

        @Override
        public LoginResponse login(LoginRequest loginRequest, String identityKey, String auid) throws ApiException {
            handleRequest("device/login");
            throw new ApiException(NO_INTERNET_MESSAGE);
        }

        @Override
        public JSONObject messages(String messages, String identityKey, String auid) throws ApiException {
            handleRequest("device/messages");
            throw new ApiException(NO_INTERNET_MESSAGE);
        }

        // handleRequest returns normally, so each caller throws on its own, which also satisfies
        // its return type.
        void handleRequest(String endpoint) throws ApiException {
            LibLog.i(API, "Can't run target: " + endpoint);
            LibLog.i(API, NO_INTERNET_MESSAGE);
        }
    };
}
