/*
 * Stand-in for the norvavo bug-report SDK's LoginRequest: a tester signing in to a session.
 */
package com.norvavo.android.protocol.login;

import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Request;

import org.json.JSONObject;

/**
 * Body of device/login.
 */
public class LoginRequest implements Request {

    private final String email;
    private final String password;
    private final String sessionKey;

    public LoginRequest(String email, String password, String sessionKey) {
        this.email = email;
        this.password = password;
        this.sessionKey = sessionKey;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "email", email);
        JsonUtils.safePut(json, "password", password);
        JsonUtils.safePut(json, "session_key", sessionKey);
        return json.toString();
    }
}
