package com.obvadex.dialog;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obvadex.dialog";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.obvadex.dialog";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 11020;
  public static final String VERSION_NAME = "1.1.2";
  public static final String APP_IDENTIFICATION = "mndwy";
  public static final String BASE_CONFIG_URL = "https://platform.example/rule/v1/calculate/";
  public static final String BASE_RULE_URL = "-prod";
  public static final String AD_CONFIG = "mndwy-adConfig-V2-prod";
  public static final String AD_CONTROL_CONFIG = "mndwy-adControl-prod";
  public static final String ACTION_LIST = "mndwy-actListConfig-prod";
  public static final String H5_GAME_AD_CONTROL_CONFIG = "mndwy-game-adControl-prod";
  public static final String LOGIN_URL = "https://platform.example/";
  public static final String TASK_URL = "https://mission.example/xtasks/";
  public static final String UNITY3D_BASE_HTTP = "https://game-server.example/";
  public static final String HTTP_H5_PRIVACY = "https://policy.example/#/privacy?authorization=mndwy";
  public static final String HTTP_H5_SLAS = "https://policy.example/#/slas?authorization=mndwy";
  public static final String HTTP_AWARD = "https://bonus.example/";
  public static final String HTTP_LUCK_GOLD = "https://fortune.example/luck/";
  public static final String HTTP_GAME_URL = "https://play.example/mndwy/index.html";
  public static final String HTTP_H5 = "https://web.example/mndwy/index.html#/";
  public static final boolean HTTP_DEBUG = false;
}
