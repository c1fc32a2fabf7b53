/*
 * Stand-in for the norvavo bug-report SDK's IdentifyResponse: the session key the server gives,
 * its welcome (splash) message and the testers offered for quick login.
 */
package com.norvavo.android.protocol.identify;

import com.norvavo.android.common.User;
import com.norvavo.android.util.Protocol;

import org.json.JSONObject;

import java.util.List;

/**
 * Answer of device/identify.
 */
public class IdentifyResponse {

    private final Protocol.SC.StatusType status;
    private final String sessionKey;
    private final String splashMessage;
    private final List<User> users;

    IdentifyResponse(Protocol.SC.StatusType status, String sessionKey, String splashMessage, List<User> users) {
        this.status = status;
        this.sessionKey = sessionKey;
        this.splashMessage = splashMessage;
        this.users = users;
    }

    public static IdentifyResponse fromJson(JSONObject json) {
        return new IdentifyResponse(Protocol.SC.StatusType.fromString(json.optString("status", null)),
                json.optString("session_key", null), json.optString("splash_message", ""),
                User.fromJsonArray(json.optJSONArray("users")));
    }

    public Protocol.SC.StatusType getStatus() {
        return status;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSplashMessage() {
        return splashMessage;
    }

    public List<User> getUsers() {
        return users;
    }
}
