package com.telnono.lubesphoenix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cynovia.sitibv.lubematch";
    public static final String BUILD_TYPE = "prod";
    public static final String FLAVOR = "migarageRelease";
    public static final int VERSION_CODE = 2044;
    public static final String VERSION_NAME = "2.0.3";
    public static final String BUILD_DATE = "null";
    public static final String HG_REVISION = "null";
}
