package com.cynovia.common;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cynovia.common";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "";
    public static final String HG_REVISION = "null";
    public static final String BUILD_DATE = "null";
    public static final String BUILD_NR = "0";
}
