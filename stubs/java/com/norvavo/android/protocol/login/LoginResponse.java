/*
 * Stand-in for the norvavo bug-report SDK's LoginResponse: whether the tester got in, and the test
 * cycles they may report under.
 */
package com.norvavo.android.protocol.login;

import com.norvavo.android.session.TestCycle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of device/login.
 */
public class LoginResponse {

    /**
     * Outcome of a login.
     */
    public enum Status {
        OK,
        ERROR;

        /**
         * @return the status of that name (any case); anything else is ERROR.
         */
        public static Status fromString(String status) {
            if (status != null) {
                for (Status value : values()) {
                    if (value.name().equalsIgnoreCase(status.trim())) {
                        return value;
                    }
                }
            }
            return ERROR;
        }
    }

    private final Status status;
    private final List<TestCycle> testCycles;

    public LoginResponse(Status status, List<TestCycle> testCycles) {
        this.status = status;
        this.testCycles = testCycles;
    }

    public static LoginResponse fromJson(JSONObject json) {
        List<TestCycle> cycles = new ArrayList<TestCycle>();
        JSONArray array = json.optJSONArray("test_cycles");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject cycle = array.optJSONObject(i);
                if (cycle != null) {
                    cycles.add(TestCycle.fromJson(cycle));
                }
            }
        }
        return new LoginResponse(Status.fromString(json.optString("status", null)), cycles);
    }

    public Status getStatus() {
        return status;
    }

    public List<TestCycle> getTestCycles() {
        return testCycles;
    }
}
