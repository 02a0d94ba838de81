package com.dallevio.apps.utilities.fstats;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dallevio.apps.utilities.fstats";
  public static final String BUILD_TYPE = "release";
  public static final String CONTENT_PROVIDER_AUTHORITY = "com.dallevio.apps.utilities.fstats.stickercontentprovider";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 2000314;
  public static final String VERSION_NAME = "2.3.13";
  public static final String URL_STORE = "https://play.google.com/store/apps/details?id=";
}
