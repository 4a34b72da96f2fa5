package com.zaltetia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zaltetia";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 14014;
  public static final String VERSION_NAME = "1.7.4";
  // Field from default config.
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
