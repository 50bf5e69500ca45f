package net.sytador.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "mobile.qoo10.qstlin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qstyleIn";
  public static final int VERSION_CODE = 326;
  public static final String VERSION_NAME = "7.5.1";
}
