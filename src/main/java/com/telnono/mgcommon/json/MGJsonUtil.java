package com.telnono.mgcommon.json;

import com.google.gson.Gson;

/**
 * Holds the Gson instance that parses every response. An app can set its own configured one.
 */
public class MGJsonUtil {

    /**
     * The parser; a plain Gson until the app sets one.
     */
    public static Gson gson;

    public static Gson getJsonParser() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
