/*
 * Stand-in for the norvavo bug-report SDK's JsonUtils.
 */
package com.norvavo.android.protocol;

import com.norvavo.android.log.LibLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers that never throw.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * Puts the value under the key; a value JSON refuses (e.g. NaN) is logged and left out.
     */
    public static void safePut(JSONObject jsonObject, String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            LibLog.w("JsonUtils", "Cannot put " + key + ": " + e.getMessage());
        }
    }
}
