package com.talvadex.chapter_2.generalmodule;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.talvadex.chapter_2.generalmodule";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.talvadex.chapter_2.generalmodule";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "umengDisableBuglyDisableAlipayDisableWechatDisableOpeninstallDisableFacebookDisableCanjuAIDisableAdjustDisableAppsflyerDisableAmapDisable";
  public static final String FLAVOR_umeng = "umengDisable";
  public static final String FLAVOR_bugly = "buglyDisable";
  public static final String FLAVOR_alipay = "alipayDisable";
  public static final String FLAVOR_wechat = "wechatDisable";
  public static final String FLAVOR_openinstall = "openinstallDisable";
  public static final String FLAVOR_facebook = "facebookDisable";
  public static final String FLAVOR_canjuAI = "canjuAIDisable";
  public static final String FLAVOR_adjust = "adjustDisable";
  public static final String FLAVOR_appsflyer = "appsflyerDisable";
  public static final String FLAVOR_amap = "amapDisable";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
