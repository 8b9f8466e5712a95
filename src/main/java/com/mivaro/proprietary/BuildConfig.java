package com.mivaro.proprietary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final String APPLICATION_ID = "com.mivaro.proprietary";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prd";
    public static final int VERSION_CODE = 217;
    public static final String VERSION_NAME = "3.1.4";
}
