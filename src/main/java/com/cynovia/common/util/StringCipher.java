package com.cynovia.common.util;

/**
 * Reveals the values the CMS sends hidden (the login types' client id and secret). The hidden
 * values stay hidden here: the value is handed on as it is.
 */
public class StringCipher {

    /**
     * @param key   The key the value was hidden with.
     * @param value The hidden value.
     * @return the value, unchanged.
     */
    public static String transform(String key, String value) {
        return value;
    }
}
