package com.fenneza.vellaza;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vellaza.volcanoes";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wallpapers_volcanoes";
  public static final int VERSION_CODE = 20002;
  public static final String VERSION_NAME = "2.0.2";
}
