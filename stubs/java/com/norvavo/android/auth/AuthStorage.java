/*
 * Stand-in for the norvavo bug-report SDK's AuthStorage: the credentials of the signed-in tester,
 * kept in private shared preferences.
 */
package com.norvavo.android.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the tester's credentials.
 */
public class AuthStorage {

    private static final String PREFERENCES = "norvavo_auth";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";

    private final SharedPreferences preferences;

    public AuthStorage(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * @return the signed-in tester's name (e-mail), or null.
     */
    public String getUsername() {
        return preferences.getString(USERNAME, null);
    }

    public String getPassword() {
        return preferences.getString(PASSWORD, null);
    }

    public void store(String username, String password) {
        preferences.edit().putString(USERNAME, username).putString(PASSWORD, password).apply();
    }
}
