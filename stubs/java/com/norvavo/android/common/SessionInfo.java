/*
 * Stand-in for the norvavo bug-report SDK's SessionInfo: the session key the server gave and the
 * test cycle the tester reports under. Kept on disk by session.Storage.
 */
package com.norvavo.android.common;

import com.norvavo.android.protocol.JsonModel;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.session.TestCycle;

import org.json.JSONObject;

/**
 * State of the current bug-report session.
 */
public class SessionInfo implements JsonModel {

    private String sessionKey;
    private TestCycle testCycle = TestCycle.getDefault();

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public TestCycle getTestCycle() {
        return testCycle;
    }

    public void setTestCycle(TestCycle testCycle) {
        this.testCycle = testCycle;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "session_key", sessionKey);
        JsonUtils.safePut(json, "test_cycle", testCycle.toJson());
        return json;
    }

    /**
     * A null object gives an empty session info (no key, default test cycle).
     */
    public static SessionInfo fromJson(JSONObject json) {
        SessionInfo info = new SessionInfo();
        if (json != null) {
            info.sessionKey = json.optString("session_key", null);
            JSONObject cycle = json.optJSONObject("test_cycle");
            if (cycle != null) {
                info.testCycle = TestCycle.fromJson(cycle);
            }
        }
        return info;
    }
}
