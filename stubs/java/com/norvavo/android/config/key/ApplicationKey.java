/*
 * Stand-in for the norvavo bug-report SDK's ApplicationKey: the API key of the app and the server
 * it belongs to, taken from a Configuration when the key is made. The key gate stays: the default
 * "BAD_API_KEY" (and an empty key) is not valid, and no session starts without a valid key.
 */
package com.norvavo.android.config.key;

import android.text.TextUtils;

import com.norvavo.android.config.Configuration;

/**
 * The app's key for the report server.
 */
public class ApplicationKey {

    /**
     * The key every configuration starts with; it is never valid.
     */
    public static final String BAD_API_KEY = "BAD_API_KEY";

    private static ApplicationKey applied;

    private final String key;
    private final String serverURL;

    private ApplicationKey(String key, String serverURL) {
        this.key = key;
        this.serverURL = serverURL;
    }

    /**
     * Takes the key and server URL the configuration holds now.
     */
    public static ApplicationKey newInstance(Configuration configuration) {
        return new ApplicationKey(configuration.apiKey, configuration.serverURL);
    }

    /**
     * Makes this the key that requests carry, sent to this key's server.
     */
    public void apply() {
        synchronized (ApplicationKey.class) {
            applied = this;
        }
    }

    /**
     * @return the key applied last, or null.
     */
    public static ApplicationKey getApplied() {
        synchronized (ApplicationKey.class) {
            return applied;
        }
    }

    /**
     * @return false for an empty key and for the default "BAD_API_KEY".
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(key) && !BAD_API_KEY.equals(key);
    }

    public String getKey() {
        return key;
    }

    public String getServerURL() {
        return serverURL;
    }
}
