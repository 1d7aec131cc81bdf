package com.yo.ijk;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.yo.ijk";
  public static final String BUILD_TYPE = "debug";
}
