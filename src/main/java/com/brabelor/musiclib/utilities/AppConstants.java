package com.brabelor.musiclib.utilities;

/**
 * App-wide settings. SplashAct fills most of them at start-up from resources and the version file.
 */
public class AppConstants {
    public static String twitter_consumer_key = "";
    public static String twitter_secret_key = "";
    public static String Flurry_Key = "";
    public static String Flurry_Key_Tablet = "";
    public static String CALLBACK_URL = "";
    public static String ApplicationProductCode = "";
    public static String NetworkNotAvailable = "Network not available";
    public static String ServerErrorMessage = "";
    public static String DataNotAvailable = "Data not available";
    public static String DialogTitle = "";
    public static String Google_Analytics_ID = "";

    /** Seconds between interstitial ads. */
    public static int iAdsAfterTimeLimit = 60;
    public static String ADMOB_APP_UNIT_ID;
    public static String ADMOB_BANNER_AD_UNIT_ID;
    public static String ADMOB_INTERSTITIAL_AD_UNIT_ID;
    public static String ADMOB_NATIVE_AD_UNIT_ID;
    public static boolean bAdMobBannerActive = false;
    public static boolean bAdMobInterstitialsActive = false;
    public static boolean bShowAdMobInterstitials = false;
    /** "true" when the player screen shows native ads. */
    public static String NATIVE_ADVANCE_REQUIRED = "false";
    /** True once the download folder exists. */
    public static boolean isDownloadDirPathSet = false;

    /** Preference keys. */
    public static final String ADMOB_APP_ID = "ADMOB_APP_ID";
    public static final String TOKEN_REGISTRATION_TIME = "TOKEN_REGISTRATION_TIME";
}
