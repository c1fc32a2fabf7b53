package com.telnono.lubesphoenix.service.wheretobuy;

/**
 * Common file to hold the type of stores
 */
public class StoreType {

    /**
     * These are strings, not ints, so compare them with equals and not ==.
     */
    public static final String OIL_CHANGE = "1";
    public static final String DISTRIBUTOR = "2";
    public static final String BUY_STORE = "3";

}
