package com.solmevex.kannadafolksongs;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.solmevex.kannadafolksongs.template.VersionCls;
import com.brabelor.musiclib.AboutUsAct;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.SongListAct;
import com.brabelor.musiclib.entity.AboutUsEntity;
import com.brabelor.musiclib.entity.BaseEntity;
import com.brabelor.musiclib.entity.NotificationEntity;
import com.brabelor.musiclib.entity.SongListEntity;
import com.brabelor.musiclib.entity.UserRegistrationEntity;
import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.PlayerAct;
import com.brabelor.musiclib.v2.entity.AboutUsEnt;
import com.brabelor.musiclib.v2.entity.BaseEnt;
import com.brabelor.musiclib.v2.entity.FavouriteListEnt;
import com.brabelor.musiclib.v2.entity.NotificationEnt;
import com.brabelor.musiclib.v2.entity.PlayerEnt;
import com.brabelor.musiclib.v2.entity.SongListPagerEnt;
import com.brabelor.musiclib.v2.fragment.AboutUsFragment;
import com.brabelor.musiclib.v2.fragment.FavouriteListFragment;
import com.brabelor.musiclib.v2.fragment.SongListPagerFragment;
import com.brabelor.pushnotification.android.GCMIntentService;
import com.brabelor.pushnotification.android.GCMReceiver;
import com.brabelor.pushnotification.android.ServerUtilities;
import com.brabelor.pushnotification.android.UserRegistration;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.AppConfig;
import unnamed.DataStore;
import unnamed.ItemInfo;
import unnamed.JsonFileParser;
import unnamed.SplashOptionClickListener;
import unnamed.SplashRetryClickListener;
import unnamed.SplashLoadClickListener;
import unnamed.SplashFinishClickListener;
import unnamed.SplashBackKeyListener;
import unnamed.TokenRegistrationTask;
import unnamed.SplashTaskRunnable;
import unnamed.PrivacyCallback;
import unnamed.PrivacyPolicyDialog;

/**
 * Implements PrivacyCallback so the privacy dialog can report acceptance back through onAccepted;
 * apart from the two AsyncTask bodies and the push registration thread, the work here runs on the
 * main thread.
 */
public class SplashAct extends Activity implements PrivacyCallback {
    private static final String TAG = "SplashAct";
    /**
     * Static so the configuration methods and the push settings can build component and class
     * strings from it; onCreate assigns it before any of them run.
     */
    public static String packageName;
    /**
     * Holds the Base64 SHA digest of the app's signature after computeKeyHash; stays null if the
     * package lookup or the digest fails.
     */
    public static String keyHash;
    static Thread backgroundThread;
    /**
     * Process-wide instance from DataStore.getInstance, used to hand the home items, audio items
     * and categories to the next screen.
     */
    DataStore sharedDataStore;

    Utilities utilities;

    /**
     * Result of the catalogue parse, written on a background thread by DataLoadTask or
     * loadJsonData and read in DataLoadTask.onPostExecute; it stays null when every parse attempt
     * fails.
     */
    AppConfig appConfig;
    PrivacyPolicyDialog privacyDialog;
    /**
     * Asset file name of the bundled catalogue, read from resources in onCreate.
     */
    String jsonAssetName = "";
    boolean startEnabled = true;
    int splashDelayMs = 2000;
    int initialMode = 1;
    /**
     * Catalogue and version file addresses, both read from string resources in onCreate and passed
     * to the parser.
     */
    String jsonUrl = "";
    String versionXmlUrl = "";
    /**
     * Supplies the default download folder in which loadJsonData looks for an existing local copy
     * of the catalogue.
     */
    private DownloadHelper downloadHelper;
    /**
     * Created in VersionCheckTask.onPreExecute, so every path that parses the catalogue must come
     * after a version check has started.
     */
    JsonFileParser configLoader;
    /**
     * Raw models taken from AppConfig in DataLoadTask.onPostExecute and then converted by
     * buildHomeItems.
     */
    ArrayList<AudioModelClass> audioModels = new ArrayList<>();
    ArrayList<MoreAppsModelClass> moreAppModels = new ArrayList<>();
    /**
     * View-facing lists filled by buildHomeItems; they are only appended to, so each call of that
     * method adds a further full set.
     */
    ArrayList<HomeItemCls> homeItems = new ArrayList<>();
    ArrayList<AudioCls> audioItems = new ArrayList<>();
    ArrayList<MoreAppsCls> moreAppsItems = new ArrayList<>();
    ArrayList<CategoryModelClass> categoryModels = new ArrayList<>();
    UserRegistration userRegistration;
    ServerUtilities serverUtils;

    GCMReceiver gcmReceiver;//BroadcastReceiver for receiving GCM messages
    /**
     * Shared by both tasks: each onPreExecute replaces it with a new dialog and each onPostExecute
     * dismisses the current one if it is still showing.
     */
    ProgressDialog progressDialog;

    boolean flag;
    /**
     * Last push registration id read in registerForPush; while it is null or empty no device
     * details are sent to the server.
     */
    private String gcmToken;
    /**
     * A second Utilities built on this activity; used for online checks and for reading and
     * writing preference flags such as privacy acceptance and the token registration time.
     */
    private Utilities prefs;
    private ParserType qualityType;
    String pendingMessage = null;
    /**
     * Set to this activity in onCreate; every method that reads resources or preferences through
     * it must run after that point.
     */
    Context appContext;

    /**
     * Opens this app's store listing. It asks the package manager which activities handle the
     * market scheme and, if one belongs to the Play Store package, pins the intent to that
     * component and launches it; otherwise it starts a plain view intent on the store web page,
     * which a browser can handle.
     */
    public static void openMarketPage(Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id="
                        + context.getPackageName()));
        final List<ResolveInfo> otherApps = context
                .getPackageManager().queryIntentActivities(intent,
                        0);
        boolean start = false;
        for (final ResolveInfo otherApp : otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {
                final ActivityInfo otherAppActivity = otherApp.activityInfo;

                final ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name);
                // NEW_TASK lets the call work when the given context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(componentName);
                context.startActivity(intent);
                // Marks success so the web fallback below is skipped; break stops at the first
                // matching resolver.
                start = true;
                break;
            }
        }

        if (!start) {
            // no Play Store app, open the store page in a browser
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + context.getPackageName())));

        }
    }

    /**
     * Saves the chosen quality label under BaseAct.STREAMING_QUALITY, confirms with a centred
     * toast, and re-enters chooseQualityAndCheckUpdate. Because the saved label now matches an
     * option, getQualityIndex no longer returns -1 and the version check starts instead of the
     * dialog appearing again. Any exception is printed and ends the flow here.
     */
    private void saveStreamingQuality(String StreamingQuality) {
        try {
            SharedPreferences sharedPref = PreferenceManager
                    .getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(BaseAct.STREAMING_QUALITY, StreamingQuality);
            // commit writes before returning, so the getQualityIndex read that follows at once
            // sees the new value.
            editor.commit();
            Toast mToast = Toast.makeText(this,
                    "Default audio quality set successfully", Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
            chooseQualityAndCheckUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides how the catalogue is loaded after the version step. When a newer version file was
     * downloaded it asks the user through a dialog whose two buttons go to
     * SplashRetryClickListener and SplashLoadClickListener; otherwise it starts DataLoadTask with
     * false, which loads the local catalogue through loadJsonData. Any exception while building
     * the dialog is printed and the launch goes no further.
     */
    private void showNewSongsPrompt(boolean newSongsAvailable) {

        try {
            if (newSongsAvailable) {
                // shows the option to show new songs only if the new songs are
                // present

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Not cancelable, so the launch only continues through one of the two buttons.
                builder.setCancelable(false);
                builder.setTitle("New Song List");
                builder.setMessage("New Songs Available!! Would you like to view the New Songs?");

                builder.setPositiveButton("Yes. View", new SplashRetryClickListener(this));
                builder.setNegativeButton("No. Continue", new SplashLoadClickListener(this));
                builder.show();
            } else {
                new DataLoadTask(false).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Accessor used by the extracted listener helpers. */
    public static void startPrivacyCheck(SplashAct act) {
        // Entry point to the privacy step for classes outside this one; it ends in
        // openMainActivity either directly or after onAccepted.
        act.checkPrivacyAndProceed();
    }

    /** Accessor used by the extracted listener helpers. */
    public static DownloadHelper getDownloadHelper(SplashAct act) {
        // Returns the helper created in onCreate; it is null if read before onCreate has run.
        return act.downloadHelper;
    }

    /**
     * Runs once the storage permission question is settled. When online it registers for push and
     * reads the last token registration time, default 0; if more than one day, 24 × 60 × 60 × 1000
     * = 86,400,000 ms, has passed, it registers a second time. With the default 0 the difference
     * is the whole current epoch time, so a device with no stored time always takes that branch.
     * Offline devices skip registration entirely.
     */
    private void registerDeviceAndLoad() {
        if (prefs.isOnline()) {
            try {

                registerForPush(SplashAct.this);
                long registerTime = prefs.getFromPreferences(
                        AppConstants.TOKEN_REGISTRATION_TIME, 0L);

                // The product fits in an int and the subtraction is done in long, so the
                // comparison does not overflow.
                if ((System.currentTimeMillis() - registerTime) > (24 * 1000 * 60 * 60)) {

                    registerForPush(SplashAct.this);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Outside the online check so the launch still continues without a network.
        chooseQualityAndCheckUpdate();
    }

    /**
     * Maps the saved quality label to a ParserType by case-insensitive comparison with three fixed
     * labels; any other label yields null. It indexes the options array with getQualityIndex, so a
     * quality must already be saved before this is called.
     */
    private ParserType getParserType() {
        String sStreamingQuality = BaseActivity.StreamingQualityOptionsItems[getQualityIndex()];
        ParserType type = null;

        if (sStreamingQuality.equalsIgnoreCase("2G/EDGE")) {

            type = ParserType.LOW;

        } else if (sStreamingQuality.equalsIgnoreCase("3G/Wi-Fi")) {
            type = ParserType.MEDIUM;

        } else if (sStreamingQuality.equalsIgnoreCase("HIGH")) {
            type = ParserType.HIGH;


        }
        return type;
    }

    /**
     * Finds the position of the saved quality label in BaseActivity.StreamingQualityOptionsItems,
     * ignoring case. The loop stops at the first match; with no match the counter reaches the
     * array length and is turned into -1. Example with three options: a saved label equal to the
     * second gives 1; a label not in the array lets the counter reach 3 and -1 is returned, which
     * chooseQualityAndCheckUpdate reads as no choice made yet.
     */
    private int getQualityIndex() {


        SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(this.appContext);
        String strStreamingQuality = sharedPref.getString(BaseAct.STREAMING_QUALITY,
                "");
        int iIndex = 0;

        for (String strQuality : BaseActivity.StreamingQualityOptionsItems) {
            if (strQuality.equalsIgnoreCase(strStreamingQuality)) {
                break;
            }
            iIndex++;
        }

        // Reaching the length means the loop never broke on a match.
        if (iIndex >= BaseActivity.StreamingQualityOptionsItems.length) {
            iIndex = -1;
        }
        return iIndex;
    }

    /**
     * Decides whether the privacy dialog must come before the main screen. Only when the device is
     * online, acceptance has not been saved and a policy address is known does it show the dialog
     * and wait for onAccepted; in every other case, including offline, it opens the main screen at
     * once. The address is the static PrivacyPolicyDialog.policyUrl, which applyAdConfig may set
     * from the downloaded config.
     */
    private void checkPrivacyAndProceed() {
        if (prefs.isOnline()) {

            boolean policyAccepted = prefs.getFromPreferences(PrivacyPolicyDialog.PRIVACY_POLICY, false);
            if (!policyAccepted) {
                if (!PrivacyPolicyDialog.policyUrl.equalsIgnoreCase("")) {
                    privacyDialog = new PrivacyPolicyDialog(this, this, this);
                    // The launch pauses here; openMainActivity runs later from onAccepted.
                    privacyDialog.showPrivacyPolicy(PrivacyPolicyDialog.policyUrl);
                } else {
                    openMainActivity();
                }

            } else {
                openMainActivity();
            }

        } else {
            openMainActivity();
        }

    }

    /**
     * Builds the favourites list configuration from layout, view id and drawable resources and
     * hands it to the static FavouriteListFragment initializer, which has to happen before that
     * fragment is shown; item download, play, ringtone and favourite controls are all switched on.
     */
    private void initFavouriteScreen(Context context) {
        FavouriteListEnt favouriteListEnt = new FavouriteListEnt();
        favouriteListEnt.res_layout_favourite_list_screen = R.layout.favourites_screen;
        favouriteListEnt.headerText = "Favourites";

        favouriteListEnt.res_layout_favourite_list_item = R.layout.favourites_list_item;
        favouriteListEnt.res_color_item_highlight = Color.BLACK;
        favouriteListEnt.res_color_item_normal = Color.WHITE;
        favouriteListEnt.res_drawable_list_play = R.drawable.play;
        favouriteListEnt.res_id_rclvwFavouriteSongs = R.id.xrclvwFavouriteSongs;
        favouriteListEnt.res_id_imgvwSongPlayPause = R.id.ximgvwListPlayPause;
        favouriteListEnt.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
        favouriteListEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
        favouriteListEnt.res_id_progBarDownload = R.id.xprogBarDownload;
        favouriteListEnt.Item_Ringtone_Required = true;
        favouriteListEnt.res_id_imgvwRingtone = R.id.ximgvwSongRingtone;
        favouriteListEnt.res_id_imgvwSongDownload = R.id.ximgvwListItemDownload;
        favouriteListEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
        favouriteListEnt.Item_Download_Required = true;
        favouriteListEnt.Item_Play_Pause_Required = true;
        favouriteListEnt.Exit_From_Here = false;
        favouriteListEnt.Item_Favourite_Required = true;
        favouriteListEnt.res_id_imgvwSongFavourite = R.id.ximgvwFavouriteIcon;
        favouriteListEnt.res_drawable_favourite_normal = R.drawable.favorite;
        favouriteListEnt.res_drawable_favourite_selected = R.drawable.favorite_sel;
        favouriteListEnt.showAdOnFavListItemClicked = false;
        favouriteListEnt.bShowAlbumName = true;
        favouriteListEnt.bShowArtistName = true;
        FavouriteListFragment.initFavouriteListFragment(favouriteListEnt);

    }

    /**
     * Turns the parsed models into library items. Each audio model is copied field by field into
     * an AudioCls whose main link is the low link when getParserType returns LOW and the mid link
     * for every other result, including HIGH and null. It then appends five fixed entries in menu
     * order, Audio, Settings, Favourites, Share App and About Us, converts the more-apps models
     * and publishes the list through BaseActivity.alHomeItems. With audioModels null nothing is
     * built; true is returned either way.
     */
    private boolean buildHomeItems() {
        // Turn the parsed models into the items shown by the library screens
        if (audioModels != null) {
            for (int i = 0; i < audioModels.size(); i++) {
                AudioCls audioItem = new AudioCls();
                audioItem.setiId(audioModels.get(i).getId());
                audioItem.setStrTitle(audioModels.get(i).getTitle());
                audioItem.setStrAlbum(audioModels.get(i).getAlbum());
                audioItem.setStrArtist(audioModels.get(i).getArtist());
                audioItem.setStrComposer(audioModels.get(i).getComposer());
                audioItem.setStrSLinkLow(audioModels.get(i).getSLinkLow());
                audioItem.setStrSLinkMid(audioModels.get(i).getSLinkMid());
                audioItem.setStrGere(audioModels.get(i).getGenre());
                audioItem.setStrPage(audioModels.get(i).getPage());
                audioItem.setStrRaga(audioModels.get(i).getRaga());
                audioItem.setStrCategory(audioModels.get(i).getCategory());
                // getParserType reads preferences again on every iteration; its result decides
                // which stored link becomes the item's main link.
                if (getParserType() == ParserType.LOW) {
                    audioItem.setStrSLink(audioModels.get(i).getSLinkLow());
                } else {
                    audioItem.setStrSLink(audioModels.get(i).getSLinkMid());
                }
                audioItems.add(audioItem);
            }
            // The Audio entry carries the converted songs and names both the activity and the
            // fragment the library can open for it.
            HomeItemCls homeItem = new HomeItemCls();
            homeItem.setStrTitleText("Audio");
            homeItem.setItemActivity(SongListAct.class);
            homeItem.setItemFragment(SongListPagerFragment.class);
            homeItem.setAlAudio(audioItems);
            homeItems.add(homeItem);

            HomeItemCls settingHome = new HomeItemCls();
            settingHome.setStrTitleText("Settings");
            settingHome.setSettingRequired(true);
            homeItems.add(settingHome);

            HomeItemCls favourites = new HomeItemCls();
            favourites.setStrTitleText("Favourites");
            favourites.setItemActivity(FavouriteListActivity.class);
            favourites.setItemFragment(FavouriteListFragment.class);
            homeItems.add(favourites);

            HomeItemCls shareApp = new HomeItemCls();
            shareApp.setStrTitleText("Share App");
            shareApp.setShareAppRequired(true);
            homeItems.add(shareApp);

            HomeItemCls aboutus = new HomeItemCls();
            aboutus.setStrTitleText("About Us");
            aboutus.setItemActivity(AboutUsAct.class);
            aboutus.setItemFragment(AboutUsFragment.class);
            homeItems.add(aboutus);

            // This conversion sits inside the audio null check, so more-apps items are built only
            // when audio models were present.
            if (moreAppModels != null)
                for (int i = 0; i < moreAppModels.size(); i++) {
                    MoreAppsCls moreAppsItem = new MoreAppsCls();
                    moreAppsItem.setStrAppName(moreAppModels.get(i).getAppName());
                    moreAppsItem.setStrAppLink(moreAppModels.get(i).getAppLink());
                    moreAppsItem.setStrTLink(moreAppModels.get(i).getTLink());
                    moreAppsItems.add(moreAppsItem);
                }

            // Published statically so library screens can read the same list without it passing
            // through an intent.
            BaseActivity.alHomeItems = homeItems;
        }

        return true;
    }

    /**
     * Loads the catalogue while preferring a local copy. If the file already exists in the
     * download folder it is parsed offline. Otherwise the bundled asset is copied to external
     * storage when it is mounted, or to internal storage when not, and the copy is parsed; if
     * copying fails, parseArticles is called with jsonUrl instead. Any exception is printed and
     * leaves appConfig as it was, which DataLoadTask then treats as no data.
     */
    private void loadJsonData() {

        // parses the local json file if it is already present, otherwise copies it from the assets first

        try {
            String strJsonFile = appContext.getString(R.string.Json_name_in_assets);
            // Folder string and file name are joined with no separator added, so the folder value
            // has to supply any trailing slash.
            File jsonFile = new File(downloadHelper.getStrDefaultFolder() + strJsonFile);
            if (jsonFile.exists()) {
                appConfig = configLoader.parseOfflineArticles(jsonUrl, jsonAssetName);
            } else {
                // MEDIA_MOUNTED means external storage is readable and writable; it decides where
                // the asset copy goes.
                Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                if (isSDPresent) {
                    // SD card present, copy the bundled json to it
                    boolean isSuccess = configLoader.copyFileFromAssets(appContext.getApplicationContext().getString(R.string.Json_name_in_assets));
                    if (isSuccess)
                        appConfig = configLoader.parseOfflineArticles(jsonUrl, jsonAssetName);
                    else
                        appConfig = configLoader.parseArticles(jsonUrl, jsonAssetName);
                } else {
                    // SD card not present, copy the bundled json to internal storage
                    boolean isSuccess = configLoader
                            .copyFileFromAssetsToInternalStorage(appContext.getApplicationContext().getString(R.string.Json_name_in_assets));
                    if (isSuccess)
                        appConfig = configLoader.loadInternalArticles(jsonUrl, jsonAssetName);
                    else
                        appConfig = configLoader.parseArticles(jsonUrl, jsonAssetName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the AboutUsEntity used by AboutUsAct: layout and view ids, the about text, both logos,
     * two outbound links and flags that turn on registration and both logos. headerText and
     * aboutusText are both taken from the same about_us_content string.
     */
    private void initAboutUs() {
        AboutUsEntity aboutus = new AboutUsEntity();
        aboutus.aboutuslayoutid = R.layout.aboutus_screen;
        aboutus.txtvwAboutTextID = R.id.xtxtAboutText;
        aboutus.headerText = appContext.getString(R.string.about_us_content);
        aboutus.aboutusText = appContext.getResources().getString(R.string.about_us_content);
        aboutus.imgBrandLogoResID = R.drawable.winjitlogo;
        aboutus.imgClientLogoResID = R.drawable.toplogo;
        aboutus.imgvwClientLogoID = R.id.ximgvwClientLogo;
        aboutus.strBrandLink = "http://www.musicmaker.example";
        aboutus.strClientLink = "http://www.audiolabel.example/";
        aboutus.User_Registration_Required = true;
        aboutus.imgvwRegisterID = R.id.ximgvwRegister;
        aboutus.aboutContentTextColor = Color.WHITE;
        aboutus.Exit_From_Here = false;
        aboutus.Client_Logo_Required = true;
        aboutus.Brand_Logo_Required = true;
        AboutUsAct.initAboutUsEntity(aboutus);
    }

    /**
     * Configures the BaseActivity player frame: control ids and icons, repeat states, share text
     * and the ongoing notification. The notification's HomeActClass is written as package name,
     * slash and a class name, so packageName must already be set when this runs.
     */
    private void initBaseScreen() {
        BaseEntity baseEntity = new BaseEntity();
        baseEntity.res_layout_basescreen = R.layout.base_screen;
        baseEntity.linlayMainid = R.id.xlinlayMain;
        baseEntity.txtvwtitleid = R.id.xtxtvwBaseTitle;
        baseEntity.skBarId = R.id.xskBar;
        baseEntity.imgvwplaypauseid = R.id.ximgvwPlayPause;
        baseEntity.imgvwprevid = R.id.ximgvwPrev;
        baseEntity.imgvwnextid = R.id.ximgvwNext;
        baseEntity.imgPauseResID = R.drawable.pause;
        baseEntity.imgPlayResID = R.drawable.playbottombar;
        baseEntity.appiconid = R.drawable.ic_launcher;
        baseEntity.imgDownloadResID = R.drawable.download1;
        baseEntity.imgvwDownloadID = R.id.ximgvwDownload;
        baseEntity.imgvwShareid = R.id.ximgvwShare;
        baseEntity.Share_Required = true;
        baseEntity.txtvwHeaderTitleid = R.id.xtxtvwHeaderTitle;
        baseEntity.txtvwCurrTimeID = R.id.xtxtvwCurrTime;
        baseEntity.txtvwTotalTimeID = R.id.xtxtvwTotalTime;
        baseEntity.Song_Repeat_Required = true;
        baseEntity.imgvwRepeatID = R.id.ximgvwRepeat;
        baseEntity.imgRepeatOffResID = R.drawable.repeat_off_btn;
        baseEntity.imgRepeatOneResID = R.drawable.repeat_one_btn;
        baseEntity.imgRepeatAllResID = R.drawable.repeat;
        baseEntity.showVisualizer = false;
        baseEntity.EXTRA_SUBJECT = appContext.getResources().getString(R.string.app_name);
        // The share body is assembled once from the app name, client name and short link string
        // resources.
        baseEntity.EXTRA_TEXT = "Checkout '" + appContext.getResources().getString(R.string.app_name) + "' app by " + appContext.getResources().getString(R.string.client_name) + " at Google " + appContext.getResources().getString(R.string.bitlyurl);
        baseEntity.EXTRA_TITLE = appContext.getResources().getString(R.string.app_name);
        baseEntity.SHARE_TYPE = "text/plain";
        baseEntity.CHOOSER_TITLE = "Share via...";
        baseEntity.IN_APP_REQUIRED = false;
        baseEntity.Play_First_Song = true;
        baseEntity.Popup_Window_Required = true;
        baseEntity.customPopupId = R.layout.custom_popup;
        baseEntity.popupItemId = R.layout.dropdown_custom_item;
        baseEntity.lstvwpopupId = R.id.xlstvwDropdown;
        baseEntity.txtvwpopupID = R.id.xtxtvwDropdownmenu;
        baseEntity.app_name = appContext.getString(R.string.app_name);
        baseEntity.Song_Notification_Required = true;
        baseEntity.notificationEntity = new NotificationEntity();
        baseEntity.notificationEntity.Large_Icon = true;
        baseEntity.notificationEntity.Large_Icon_Bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.ic_launcher);
        baseEntity.notificationEntity.Small_Icon_Res_ID = R.drawable.music_note;
        baseEntity.notificationEntity.Content_Text = "App is running!";
        baseEntity.notificationEntity.Content_Title = appContext.getString(R.string.app_name);
        baseEntity.notificationEntity.Content_Ticker = appContext.getString(R.string.app_name) + " App is running!";
        baseEntity.notificationEntity.HomeActClass = packageName + "/" + "com.brabelor.musiclib.SongListAct";
        BaseActivity.initBaseAct(baseEntity);

    }

    /**
     * Configures SongListAct: layouts, per-item view ids, highlight and normal colours and flags,
     * with Exit_From_Here set true for this screen.
     */
    private void initSongListScreen() {
        SongListEntity songListEntity = new SongListEntity();
        songListEntity.res_layout_song_screen = R.layout.songs_screen;
        songListEntity.res_layout_song_list_item = R.layout.song_list_item;
        songListEntity.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
        songListEntity.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
        songListEntity.res_id_progBarDownload = R.id.xprogBarDownload;
        songListEntity.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
        songListEntity.headerText = appContext.getString(R.string.songs);
        songListEntity.res_id_imgvwListPlayPauseID = R.id.ximgvwListPlayPause;
        songListEntity.Item_Download_Required = true;
        songListEntity.res_id_imgvwItemDownloadID = R.id.ximgvwListItemDownload;
        songListEntity.res_color_item_highlight = Color.BLACK;
        songListEntity.res_color_item_normal = Color.RED;
        songListEntity.Exit_From_Here = true;
        songListEntity.bShowAlbumName = true;
        songListEntity.res_drawable_list_play = R.drawable.play;
        SongListAct.initSongListAct(songListEntity);
    }

    /**
     * Hands the loaded data to BaseAct and leaves the splash. Home items, audio items and
     * categories go into the DataStore instance, the home items also into the static
     * BaseAct.alHomeItems, and the more-apps list travels as a parcelable extra. A
     * NOTIFICATION_CLICK extra is copied only when it is present and true. finish removes the
     * splash so back navigation does not return to it.
     */
    private void openMainActivity() {
        Intent in = new Intent(appContext, BaseAct.class);
        sharedDataStore.setHomeItems(homeItems);
        sharedDataStore.setAudioItems(audioItems);
        sharedDataStore.setCategories(categoryModels);
        // setFlags replaces the whole flag set on each call, so only the flags from the last call
        // before startActivity take effect.
        in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        BaseAct.alHomeItems = homeItems;
        in.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        in.putParcelableArrayListExtra(BaseAct.MORE_APPS_LIST, moreAppsItems);
        // hasExtra is checked first so getExtras is only read when the extra exists.
        if (getIntent().hasExtra("NOTIFICATION_CLICK")) {
            if (getIntent().getExtras().getBoolean("NOTIFICATION_CLICK")) {
                in.putExtra("NOTIFICATION_CLICK", getIntent().getExtras()
                        .getBoolean("NOTIFICATION_CLICK"));
            }
        }
        in.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(in);// Move to Song Category UI
        finish();
    }

    //Initialize the classes required for User Registration
    private void initUserRegistration() {
        // Fills the registration form view ids and the app identity; NextActivityClass points back
        // to this splash, and the push preferences are saved before the entity is published
        // through the static UserRegistration.userEntity.
        UserRegistrationEntity userRegistrationEntity = new UserRegistrationEntity();

        userRegistrationEntity.res_layout_pushnotification_loginform = R.layout.pushnotification_loginform;
        userRegistrationEntity.res_id_xtxtvwFacebookDetails = R.id.xtxtvwFacebookDetails;
        userRegistrationEntity.res_id_xedtxtpushedtName = R.id.xpushedtName;
        userRegistrationEntity.res_id_xedtxtpushedtlocation = R.id.xpushedtlocation;
        userRegistrationEntity.res_id_xedtxtpushedtEmaiId = R.id.xpushedtEmaiId;
        userRegistrationEntity.res_id_xbtnpushRegister = R.id.xpushbtnRegister;
        userRegistrationEntity.res_id_xchkpushCheckBox = R.id.xpushCheckBox;
        userRegistrationEntity.res_id_xbtnpushSkip = R.id.xpushbtnSkip;
        userRegistrationEntity.str_app_name = appContext.getString(R.string.app_name);
        userRegistrationEntity.NextActivityClass = SplashAct.class;
        userRegistrationEntity.APP_PACKAGE_NAME = getApplicationContext().getPackageName();
        saveGcmSettings();
        UserRegistration.userEntity = userRegistrationEntity;
    }

    // Save the required setting for GCM
    private void saveGcmSettings() {
        // Writes the icon resource id, the app name and the FIRST_CLASS string, the package name
        // joined to TAG by a dot, into default preferences under the GCMIntentService keys.
        // packageName must be set first, or the string begins with null. Failures are printed and
        // ignored.
        try {
            SharedPreferences sharedPref = PreferenceManager
                    .getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(GCMIntentService.APP_ICON_RES_ID, R.drawable.ic_launcher);
            editor.putString(GCMIntentService.APP_NAME, appContext.getString(R.string.app_name));
            editor.putString(GCMIntentService.FIRST_CLASS, packageName + "." + TAG);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For each signing certificate of the package, computes a SHA (SHA-1) digest and stores its
     * Base64 form in the static keyHash, printing it to standard output and MyLog; with several
     * signatures the last one processed wins. Base64.DEFAULT appends a line break to the encoded
     * text. Lookup or algorithm failures are printed and leave keyHash unchanged.
     */
    private void computeKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                System.out.println(keyHash);
                MyLog.d(TAG, "keyhash = " + keyHash);
                md.update(getPackageManager().getPackageInfo(
                        getPackageName(), PackageManager.GET_SIGNATURES).signatures[0]
                        .toByteArray());
                byte[] digest = md.digest();
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(Integer.toString(b & 0xff, 16));
                }
                sb.toString().toUpperCase();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a framework single-choice list of the quality labels, preselecting getQualityIndex; on
     * the first-launch path that index is -1, which leaves no entry checked. Clicks go to
     * SplashOptionClickListener, and because the dialog is not cancelable the back key and outside
     * touches do not dismiss it.
     */
    protected void showQualityDialog()
    {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(appContext);

        alertDialogBuilder.setTitle("Select Default Audio Quality");
        alertDialogBuilder.setSingleChoiceItems(BaseActivity.StreamingQualityOptionsItems,
                getQualityIndex(), new SplashOptionClickListener(this));
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.show();

    }

    /**
     * Saves the label at the given position for indexes 0, 1 and 2, for example 1 saves
     * StreamingQualityOptionsItems[1]. Any other value matches no case and saves nothing, so
     * saveStreamingQuality and the rest of the launch are not reached from that call.
     */
    public void setQualityByIndex(int iIndex) {
        switch (iIndex) {
            case 0:

                saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[0]);
                break;
            case 1:

                saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[1]);

                break;
            case 2:

                saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[2]);

                break;
        }
    }

    /**
     * Runs the launch sequence. If the activity is not the root of its task, for example when
     * started again on top of an existing task, it finishes without doing anything else. Otherwise
     * it reads addresses from resources, sets the static packageName before the configuration
     * methods that embed it, fills the library's static configuration objects, and continues
     * through registerDeviceAndLoad either at once or after the permission answer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (!isTaskRoot()) {
            finish();
            // Don't show splash again.
        } else {
            // show the splash screen.
            appContext = this;
            utilities = new Utilities(SplashAct.this);
            downloadHelper = new DownloadHelper(SplashAct.this);
            versionXmlUrl = appContext.getString(R.string.strVerXMLURL);
            jsonUrl = appContext.getString(R.string.str_json_url);
            jsonAssetName = getApplicationContext().getString(R.string.Json_name_in_assets);
            // Set here before initBaseEntity and saveGcmSettings build strings from it.
            packageName = getApplicationContext().getPackageName();
            sharedDataStore = DataStore.getInstance();
            prefs = new Utilities(appContext);
            // Runs before the screen configuration; keyHash is static and readable by other
            // classes afterwards.
            computeKeyHash();
            initAppConstants(SplashAct.this);
            initBaseEntity(SplashAct.this);
            initSongListPager(SplashAct.this);
            initFavouriteScreen(SplashAct.this);
            initPlayerScreen(SplashAct.this);
            initAboutFragment(SplashAct.this);
            // On API>=23 ask for the storage and phone state permissions first
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the storage write permission is checked; the request below also asks for
                // phone state, which getTelephonyDeviceId needs to read the device id.
                if (ContextCompat.checkSelfPermission(SplashAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    registerDeviceAndLoad();
                } else {
                    // Request code 101 is the one matched in onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE}, 101);
                }
            } else {
                registerDeviceAndLoad();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Lets the push registrar clear what it holds for this context before the activity is torn
        // down.
        GCMRegistrar.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ads are flagged off while the splash is not in front and back on in onResume; the flag
        // lives statically on BaseAct.
        BaseAct.bShowAds = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // continue whatever the user decided
                registerDeviceAndLoad();
                break;
        }

    }

    @Override
    protected void onResume() {

        super.onResume();
        BaseAct.bShowAds = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Screen tracking is bracketed by onStart and onStop with the same screen name, "Splash".
        AnalyticsHelper.getInstance(this).onStart(
                AppConstants.Google_Analytics_ID, "Splash");

    }

    @Override
    protected void onStop() {
        AnalyticsHelper.getInstance(this).onStop("Splash");
        super.onStop();
    }

    /**
     * Chooses between the forced update and the catalogue step. The update dialog is shown only
     * when version info exists, current and threshold are both nonzero and the threshold exceeds
     * 2, and then the new-songs step is skipped. Example: current 5 with threshold 3 shows the
     * update dialog; threshold 2, a zero value or a null object goes on to showNewSongsPrompt with
     * the download flag.
     */
    void handleVersionInfo(VersionCls verInfo, boolean bVerInfoDownloaded) {

        boolean bVerSongList = true;

        if (verInfo != null
                && verInfo.getAndroidVersionCls() != null) {
            if (verInfo.getAndroidVersionCls().getiCurrent() != 0
                    && verInfo.getAndroidVersionCls().getiThreshold() != 0) {
                if (verInfo.getAndroidVersionCls().getiThreshold() > 2) {
                    bVerSongList = false;
                    showUpdateDialog(verInfo.getAndroidVersionCls()
                            .getStrCurrentName(), bVerInfoDownloaded);


                }
            }
        }
        if (bVerSongList) {

            showNewSongsPrompt(bVerInfoDownloaded);

        }

    }


    /**
     * Copies ad and privacy settings from the downloaded config into preferences and the static
     * AppConstants fields. Each ad block has its own try, so an exception in one does not stop the
     * next. With a null config, as after an offline version check, only the three log lines run.
     */
    public void applyAdConfig(AppConfig config) {
        if (null != config) {

            ItemInfo bannerAd = config.getBannerAd();
            // The banner id is stored trimmed, and only when the entry's active text equals true
            // in any letter case.
            if (bannerAd != null && bannerAd.getActive().equalsIgnoreCase("true")) {
                // if banner value is true

                try {
                    prefs.saveInPreferences("ADMOB_BANNER_ID", bannerAd.getItemId().trim());
                    AppConstants.bAdMobBannerActive = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ItemInfo interstitialTime = config.getInterstitialTime();
            if (interstitialTime != null) {

                try {
                    prefs.saveInPreferences(
                            "ADMOB_INTERSTITIALS_ID", interstitialTime.getItemId());

                    if (interstitialTime.getActive().equalsIgnoreCase("true")) {
                        AppConstants.bAdMobInterstitialsActive = true;
                        AppConstants.bShowAdMobInterstitials = true;
                        if (interstitialTime.getTime() != 0) {
                            AppConstants.iAdsAfterTimeLimit = interstitialTime
                                    .getTime();
                        }

                        prefs.saveInPreferences(
                                "ADMOB_INTERSTITIALS_ID", interstitialTime.getItemId());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            ItemInfo nativeLargeAd = config
                    .getNativeLargeAd();
            if (nativeLargeAd != null) {

                try {
                    // The native id is stored whenever the native entry exists.
                    prefs.saveInPreferences(
                            "ADMOB_NATIVE_ID",
                            nativeLargeAd.getItemId());

                    if (interstitialTime.getActive()
                            .equalsIgnoreCase("true")) {
                        AppConstants.bAdMobInterstitialsActive = true;
                        AppConstants.bShowAdMobInterstitials = true;

                        prefs.saveInPreferences(
                                "ADMOB_NATIVE_ID",
                                nativeLargeAd.getItemId());
                        if (nativeLargeAd.getActive() != null) {
                            AppConstants.NATIVE_ADVANCE_REQUIRED = nativeLargeAd
                                    .getActive();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            ItemInfo appID = config.getAppIdAd();

            // Without an app id entry the unit id falls back to the admob_ad_unit_id string
            // resource; with one it is also saved in preferences.
            if (appID != null) {

                AppConstants.ADMOB_APP_UNIT_ID = appID.getItemId();
                prefs.saveInPreferences(AppConstants.ADMOB_APP_ID, appID.getItemId());
            } else {

                AppConstants.ADMOB_APP_UNIT_ID = getString(R.string.admob_ad_unit_id);
            }
            String policyUrl = config.getPrivacyUrl();

            // Only a non-null address replaces policyUrl, so checkPrivacyAndProceed otherwise
            // keeps whatever value it had.
            if (policyUrl != null) {

                PrivacyPolicyDialog.policyUrl = config.getPrivacyUrl();
            }

        }
        // Read back from preferences, so these logs also show values saved on earlier launches.
        MyLog.d("AdMob Banner Id ", prefs.getFromPreferences(
                "ADMOB_BANNER_ID", ""));
        MyLog.d("AdMob Inter Id ", prefs.getFromPreferences(
                "ADMOB_INTERSTITIALS_ID", ""));
        MyLog.d("AdMob Inter Id ", prefs.getFromPreferences(
                "ADMOB_NATIVE_ID", ""));

    }

    /**
     * Shows a non-cancelable update notice naming the server's current version. Its only button
     * goes to SplashFinishClickListener and key presses go to SplashBackKeyListener; since
     * handleVersionInfo skips the new-songs step when this dialog appears, what follows is up to
     * those listeners.
     */
    public void showUpdateDialog(String strVersionName,
                                  boolean bVerInfoDownloaded) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_update_title));
        builder.setMessage(getString(R.string.app_update_message,
                strVersionName));
        builder.setCancelable(false);

        builder.setPositiveButton(getString(R.string.update_now),
                new SplashFinishClickListener(this));

        builder.setOnKeyListener(new SplashBackKeyListener(this));
        builder.show();

    }

    /**
     * Gate before the version check: -1 from getQualityIndex means no saved quality, so the dialog
     * is shown and saveStreamingQuality later calls back here; any valid index starts
     * VersionCheckTask directly.
     */
    public void chooseQualityAndCheckUpdate() {
        int iQualityIndex = getQualityIndex();
        if (iQualityIndex == -1) {
            showQualityDialog();
        } else {
            new VersionCheckTask().execute();
        }
    }

    /**
     * Configures AboutUsFragment: layout and ids, about text, brand and client links, white text
     * and a rate-us entry; user registration is turned off here, unlike in initAboutUs.
     */
    public void initAboutFragment(Context context) {
        AboutUsEnt aboutUsEnt = new AboutUsEnt();
        aboutUsEnt.res_layout_aboutus_screen = R.layout.aboutus_screen;
        aboutUsEnt.res_id_txtvwAboutText = R.id.xtxtAboutText;
        aboutUsEnt.Brand_Logo_Required = true;
        aboutUsEnt.Client_Logo_Required = true;
        aboutUsEnt.User_Registration_Required = false;
        aboutUsEnt.res_id_imgvwBrandLogo = R.id.ximgvwBrandLogo;
        aboutUsEnt.res_id_imgvwClientLogo = R.id.ximgvwClientLogo;
        aboutUsEnt.res_id_imgvwUserRegistration = R.id.ximgvwRegister;
        aboutUsEnt.strAboutusText = context.getString(R.string.about_us_content);
        aboutUsEnt.strBrandLink = "http://www.musicmaker.example";
        aboutUsEnt.strClientLink = context.getResources().getString(R.string.web_link_client);
        aboutUsEnt.res_color_aboutContentTextColor = Color.WHITE;
        aboutUsEnt.bRateusRequired = true;
        aboutUsEnt.txtvwRateUsID = R.id.xtxtvwRateus;

        AboutUsFragment.initAboutUsFragment(aboutUsEnt);
    }

    /**
     * Called by the privacy dialog after acceptance. The flag is saved before the main screen
     * opens, so later online launches skip the dialog in checkPrivacyAndProceed; the acceptance is
     * also sent as an analytics event.
     */
    @Override
    public void onAccepted() {
        privacyDialog.dismissPrivacyDialog();
        prefs.saveInPreferences(PrivacyPolicyDialog.PRIVACY_POLICY, true);
        AnalyticsHelper
                .getInstance(this)
                .TrackEvent("Privacy Policy", "Privacy Policy Permissions Accept", "Privacy Policy Accept", null);
        openMainActivity();
    }

    /**
     * Fills the paged song list configuration with view ids, icons and colours and passes it to
     * SongListPagerFragment; per-item play buttons are off while ringtone and favourite controls
     * are on, and single_list_size is set to 50.
     */
    public void initSongListPager(Context context) {
        SongListPagerEnt songentity = new SongListPagerEnt();
        songentity.res_id_vwpgrSongs = R.id.xvwpgrSongs;
        songentity.res_layout_songs_list_pager_screen = R.layout.songs_list_pager;
        songentity.res_id_rclvwSongs = R.id.xrclvwSongs;
        songentity.res_layout_songs_pager_item = R.layout.songs_pager_item;
        songentity.res_id_imgvwLeftArrow = R.id.ximgvwLeftArrow;
        songentity.res_id_imgvwRightArrow = R.id.ximgvwRightArrow;
        songentity.res_id_txtvwPageIndicator = R.id.xtxtvwPageIndicator;
        songentity.res_layout_songs_pager_list_item = R.layout.song_list_item;
        songentity.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
        songentity.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
        songentity.res_id_imgvwSongDownload = R.id.ximgvwListItemDownload;
        songentity.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
        songentity.res_id_imgvwSongPlayPause = R.id.ximgvwListPlayPause;
        songentity.res_id_progBarDownload = R.id.xprogBarDownload;
        songentity.Item_Play_Pause_Required = false;
        songentity.Item_Ringtone_Required = true;
        songentity.res_id_imgvwSongRingtone = R.id.ximgvwSongRingtone;
        songentity.Favourite_Required = true;
        songentity.res_color_item_highlight = Color.BLACK;
        songentity.res_color_item_normal = Color.WHITE;
        songentity.res_id_imgvwSongFavourite = R.id.ximgvwFavouriteIcon;
        songentity.res_drawable_favourite_normal = R.drawable.favorite;
        songentity.res_drawable_favourite_selected = R.drawable.favorite_sel;
        songentity.res_drawable_list_play = R.drawable.play;
        songentity.single_list_size = 50;
        songentity.bShowAlbumName = true;
        SongListPagerFragment.initFragment(songentity);

    }

    // Get the deviceid from the TelephonyManager
    public String getTelephonyDeviceId() {
        // Starts from the fallback id "1234", which is returned when there is no telephony service
        // or when reading the id throws SecurityException for lack of READ_PHONE_STATE;
        // getDeviceId itself can also return null, which is then logged and returned.
        String uid = "1234";
        try {

            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            //in 6.0 it need READ_PHONE_STATE permission
            if (telephonyManager != null) {
                uid = telephonyManager.getDeviceId();
            } else {
                uid = "1234";
            }

            Log.e(TAG, "unique device id = " + uid);
        } catch (SecurityException e) {
            e.printStackTrace();
        }


        return uid;
    }

    /**
     * Configures the BaseAct frame: toolbar, player controls, banner container, search, share
     * text, notification, more-apps carousel and repeat icons. The notification's HomeActClass is
     * package name, slash and this class's full name, so it names this splash as the home
     * component; packageName must be set before this runs.
     */
    public void initBaseEntity(Context context) {
        BaseEnt baseEnt = new BaseEnt();
        baseEnt.res_layout_base_screen = R.layout.base_screen;
        baseEnt.strBaseTitle = "" + context.getString(R.string.app_name);
        baseEnt.res_drawable_base_logo = R.drawable.toplogo;
        baseEnt.res_id_toolbar = R.id.xtoolbar;
        baseEnt.res_drawable_menu_icon = R.drawable.menu;
        baseEnt.res_id_frmlayMainLayout = R.id.xlinlayMain;
        baseEnt.res_id_adview = R.id.ll_ads_container;
        baseEnt.res_id_txtvwSongTitle = R.id.xtxtvwBaseTitle;
        baseEnt.res_id_imgvwPlayPause = R.id.ximgvwPlayPause;
        baseEnt.action_bar_color = context.getResources().getColor(R.color.top_color);
        baseEnt.res_id_seekbar = R.id.xskBar;
        baseEnt.res_id_txtvwCurrTime = R.id.xtxtvwCurrTime;
        baseEnt.res_id_txtvwTotalTime = R.id.xtxtvwTotalTime;
        baseEnt.res_drawable_playIcon = R.drawable.playbottombar;
        baseEnt.res_drawable_pauseIcon = R.drawable.pause;
        baseEnt.res_id_imgvwDownload = R.id.ximgvwDownload;
        baseEnt.res_id_imgvwNext = R.id.ximgvwNext;
        baseEnt.res_id_imgvwPrev = R.id.ximgvwPrev;
        baseEnt.Share_Required = true;
        baseEnt.res_id_imgvwShare = R.id.ximgvwShare;
        baseEnt.Admob_Banner_Required = true;
        baseEnt.res_id_adview = R.id.ll_ads_container;
        baseEnt.searchRequired = true;
        baseEnt.res_toolbar_search = R.id.searchViewToolbar;
        baseEnt.Song_Notification_Required = true;
        baseEnt.res_id_txtvwHeaderTitle = R.id.xtxtvwHeaderTitle;
        baseEnt.EXTRA_SUBJECT = context.getResources().getString(R.string.app_name);
        baseEnt.EXTRA_TEXT = "Check out this cool app '" + context.getResources().getString(R.string.app_name) + "' by " + context.getString(R.string.client_name) + " on Google Play Store " + context.getString(R.string.bitlyurl);
        baseEnt.EXTRA_TITLE = context.getResources().getString(R.string.app_name);
        baseEnt.SHARE_TYPE = "text/plain";
        baseEnt.CHOOSER_TITLE = "Share via...";
        baseEnt.notificationEnt = new NotificationEnt();
        baseEnt.notificationEnt.Small_Icon_Res_ID = R.drawable.music_note;
        baseEnt.notificationEnt.res_drawable_large_icon = R.mipmap.ic_launcher;
        baseEnt.notificationEnt.Content_Text = "App is running!";
        baseEnt.notificationEnt.Content_Title = context.getString(R.string.app_name);
        baseEnt.notificationEnt.Content_Ticker = context.getString(R.string.app_name) + " App is running!";
        baseEnt.notificationEnt.HomeActClass = packageName + "/" + SplashAct.class.getName();
        baseEnt.More_Apps_Corousel_Required = true;
        baseEnt.res_id_rclvwMoreApps = R.id.xrclvwMoreApps;
        baseEnt.res_layout_more_apps_item = R.layout.more_apps_item;
        baseEnt.res_id_imgvwMoreAppsIcon = R.id.ximgvwMoreAppsIcon;
        baseEnt.res_id_relativelayoutMoreappsbtn = R.id.xrelayMoreApps;
        baseEnt.Song_Repeat_Required = true;
        baseEnt.res_id_imgvwRepeat = R.id.ximgvwRepeat;
        baseEnt.res_drawable_repeatOff = R.drawable.repeat_off_btn;
        baseEnt.res_drawable_repeatOne = R.drawable.repeat_one_btn;
        baseEnt.res_drawable_repeatAll = R.drawable.repeat;
        baseEnt.Exit_From_Here = true;
        BaseAct.initBaseEnt(baseEnt);
    }

    /**
     * Configures PlayerAct's player screen: ids for the controls, time labels and loader, play and
     * repeat icons, and the view ids of the two native ad layouts, app install and content.
     */
    public void initPlayerScreen(Context context) {
        PlayerEnt playerEnt = new PlayerEnt();
        playerEnt.res_layout_player_screen = R.layout.player_screen;
        playerEnt.res_id_tv_song_title = R.id.xtxtvwBaseTitle;
        playerEnt.res_id_iv_close = R.id.ximgvwClose;
        playerEnt.res_id_iv_play_pause = R.id.ximgvwPlayPause;
        playerEnt.res_id_iv_previous = R.id.ximgvwPrev;
        playerEnt.res_id_seekbar = R.id.xskBar;
        playerEnt.res_id_iv_next = R.id.ximgvwNext;
        playerEnt.res_id_iv_download = R.id.ximgvwDownload;
        playerEnt.res_id_tv_current_time = R.id.xtxtvwCurrTime;
        playerEnt.res_id_tv_total_time = R.id.xtxtvwTotalTime;
        playerEnt.res_id_pb_loader = R.id.xprgbrLoader;
        playerEnt.res_drawable_playIcon = R.drawable.playbottombar;
        playerEnt.res_drawable_pauseIcon = R.drawable.pause;
        playerEnt.res_id_iv_repeat = R.id.ximgvwRepeat;
        playerEnt.res_drawable_repeat_All = R.drawable.repeat;
        playerEnt.res_drawable_repeat_off = R.drawable.repeat_off_btn;
        playerEnt.res_drawable_repeat_one = R.drawable.repeat_one_btn;
        playerEnt.nativeAdvanceEnt = new PlayerEnt.NativeAdvanceEnt();
        playerEnt.nativeAdvanceEnt.fl_adplaceholder = R.id.fl_adplaceholder;
        playerEnt.nativeAdvanceEnt.layout_ad_app_install = R.layout.layout_ad_app_install;
        playerEnt.nativeAdvanceEnt.appinstall_headline = R.id.appinstall_headline;
        playerEnt.nativeAdvanceEnt.appinstall_image = R.id.appinstall_image;
        playerEnt.nativeAdvanceEnt.appinstall_body = R.id.appinstall_body;
        playerEnt.nativeAdvanceEnt.appinstall_call_to_action = R.id.appinstall_call_to_action;
        playerEnt.nativeAdvanceEnt.appinstall_app_icon = R.id.appinstall_app_icon;
        playerEnt.nativeAdvanceEnt.appinstall_price = R.id.appinstall_price;
        playerEnt.nativeAdvanceEnt.appinstall_stars = R.id.appinstall_stars;
        playerEnt.nativeAdvanceEnt.appinstall_store = R.id.appinstall_store;
        playerEnt.nativeAdvanceEnt.appinstall_mediaview = R.id.appinstall_media;
        playerEnt.nativeAdvanceEnt.layout_ad_app_content = R.layout.layout_ad_app_content;
        playerEnt.nativeAdvanceEnt.appcontent_headline = R.id.contentad_headline;
        playerEnt.nativeAdvanceEnt.appcontent_image = R.id.contentad_image;
        playerEnt.nativeAdvanceEnt.appcontent_body = R.id.contentad_body;
        playerEnt.nativeAdvanceEnt.appcontent_call_to_action = R.id.contentad_call_to_action;
        playerEnt.nativeAdvanceEnt.contentad_logo = R.id.contentad_logo;
        playerEnt.nativeAdvanceEnt.contentad_advertiser = R.id.contentad_advertiser;
        PlayerAct.initBaseEnt(playerEnt);
    }

    /**
     * Sets the app-wide values in AppConstants
     *
     * @param context
     */
    public void initAppConstants(Context context) {
        // Third-party keys are blanked, user-facing messages and ad unit ids come from string
        // resources, and the interstitial interval starts at 60, which applyAdConfig may later
        // replace.
        AppConstants.twitter_consumer_key = "";
        AppConstants.twitter_secret_key = "";
        AppConstants.Flurry_Key = "";
        AppConstants.Flurry_Key_Tablet = "";
        AppConstants.CALLBACK_URL = "";
        AppConstants.ApplicationProductCode = context.getString(R.string.application_product_code);
        AppConstants.NetworkNotAvailable = context.getString(R.string.network_error_message);
        AppConstants.ServerErrorMessage = context.getString(R.string.server_error_message);
        AppConstants.DataNotAvailable = context.getString(R.string.data_not_available);
        AppConstants.DialogTitle = context.getString(R.string.app_name);
        AppConstants.Google_Analytics_ID = context.getString(R.string.google_analytics);
        AppConstants.iAdsAfterTimeLimit = 60;
        AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID = context.getString(R.string.admob_interstitial_ad_unit_id);
        AppConstants.ADMOB_NATIVE_AD_UNIT_ID = context.getString(R.string.admob_native_ad_unit_id);
        AppConstants.ADMOB_BANNER_AD_UNIT_ID = context.getString(R.string.admob_banner_ad_unit_id);
    }

    // Registers with GCM and sends the token with the device details to the server
    public void registerForPush(Context context) {
        // Checks that device and manifest support push, reads the stored registration id, asks for
        // one if it is empty, reads it again, and only with a non-empty id gathers device details
        // and sends them on a background thread. Any exception, including an unsupported device
        // reported by checkDevice, is printed and stops the rest.
        try {
            Utilities utilities = new Utilities(context);
            GCMRegistrar.checkDevice(context);
            GCMRegistrar.checkManifest(context);
            gcmToken = GCMRegistrar.getRegistrationId(context);
            // If the re-read below still yields an empty id, nothing is sent on this pass.
            if (gcmToken.equals("")) {
                //If got empty token
                try {
                    GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                gcmToken = GCMRegistrar.getRegistrationId(context);
                Log.d(TAG, "strToken=" + gcmToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Also covers a registrar that returns null.
            if (gcmToken != null && !gcmToken.equals("")) {
                String devicedid = getTelephonyDeviceId();
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                String strLastUsedWithIn = "";
                // The timestamp is cut to whole seconds with a Z suffix: for a local time
                // formatted as 10:15:30.123+0530, the last eight characters, three millisecond
                // digits and the five-character zone, are removed and 000Z appended, giving
                // 10:15:30.000Z. The clock digits stay in the local zone.
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Date dt = new Date();
                strLastUsedWithIn = sdf.format(dt);
                strLastUsedWithIn = strLastUsedWithIn.substring(0,
                        strLastUsedWithIn.length() - 8)
                        + "000Z";
                String appVersionCode = "";
                String appVersionName = "";
                try {
                    PackageInfo packageInfo = context.getPackageManager()
                            .getPackageInfo(
                                    context.getApplicationContext()
                                            .getPackageName(), 0);
                    appVersionName = packageInfo.versionName;
                    appVersionCode = String.valueOf(packageInfo.versionCode);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // e-mail address of a device account; the last matching one is used
                String gmail = null;
                // If no account name matches, or reading the accounts throws, gmail stays null.
                try {
                    Pattern emailPattern = Patterns.EMAIL_ADDRESS;
                    AccountManager accMan = AccountManager
                            .get(context);
                    Account[] accounts = accMan
                            .getAccounts();
                    for (Account account : accounts) {
                        if (emailPattern.matcher(account.name)
                                .matches()) {
                            gmail = account.name;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                utilities.saveInPreferences("USER_TOKEN", gcmToken);
                // Null values concatenated into the query appear as the text null, as for UserName
                // and city, and for email when no account matched; only spaces are escaped,
                // through the replaceAll into %20.
                String strURL = ("http://push.example:82/api/Push/SetTokenUserData?Platform=Android&ProductCode="
                        + getString(R.string.application_product_code)
                        + "&tokenCode=" + gcmToken
                        + "&bIsDevelopment=false&DeviseDetails="
                        + Build.VERSION.RELEASE + "&DeviceId="
                        + devicedid + "&OSVersion="
                        + Build.VERSION.RELEASE + "&UserName="
                        + null + "&email=" + gmail + "&city=" + null
                        + "&LastUsedwithin=" + strLastUsedWithIn
                        + "&Model=" + Build.MODEL
                        + "&AppVersionCode=" + appVersionCode
                        + "&Manufacturer=" + Build.MANUFACTURER
                        + "&Brand=" + Build.MANUFACTURER
                        + "&AppVersion=" + appVersionName
                        + "&ScreenWidth=" + screenWidth
                        + "&ScreenHeight=" + screenHeight
                        + "&Tags="+getString(R.string.wine_tags_all)).replaceAll(
                        " ", "%20");

                utilities.saveInPreferences("USER_TOKEN", gcmToken);
                // The request runs on its own thread so the network call stays off the main
                // thread; TokenRegistrationTask receives this activity, the URL and the
                // preferences helper.
                Thread thread = new Thread(new TokenRegistrationTask(this, strURL, utilities));
                thread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enum to distinguish between the HIGH, MEDIUM AND LOW Url's
     */
    public enum ParserType {LOW, MEDIUM, HIGH}

    /**
     * Fetches the version file in the background, then on the main thread applies the ad settings
     * and passes the result to handleVersionInfo. onPreExecute shows the wait dialog and creates
     * the shared configLoader used later by the catalogue load. When offline or after any
     * exception, app and versionCls stay null and bVerInfoDownloaded stays false, so the launch
     * continues with the local catalogue.
     */
    public class VersionCheckTask extends AsyncTask<String, Void, Void> {

        VersionCls versionCls;
        boolean bVerInfoDownloaded = false;
        AppConfig app;

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                if (utilities.isOnline(SplashAct.this.appContext)) {
                    app = configLoader.fetchArticles(
                            versionXmlUrl, "Version");

                    versionCls = new VersionCls();
                    versionCls.setAndroidVersionCls(app.getAndroidVersion());
                    SharedPreferences prefs = PreferenceManager
                            .getDefaultSharedPreferences(appContext);
                    // Compares the first server entry with the stored number, default 1.0.
                    // Example: stored 1.0 and server 1.5 downloads the file, stores 1.5 and marks
                    // it downloaded; the next launch compares 1.5 with 1.5 and downloads nothing.
                    // The && means downloadXmlFile runs only for a newer number, and a failed
                    // download keeps the old number so the next launch tries again.
                    float version = prefs.getFloat("VERSION", 1.0f);
                    float versionServer = app.getVersions().get(0).version;
                    // a newer version on the server: fetch it and remember its number
                    if (versionServer > version && configLoader.downloadXmlFile()) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                                appContext).edit();
                        editor.putFloat("VERSION", versionServer);
                        editor.commit();
                        bVerInfoDownloaded = true;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // Runs even when app is null; applyAdConfig then only logs.
                SplashAct.this.applyAdConfig(app);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                handleVersionInfo(versionCls, bVerInfoDownloaded);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(SplashAct.this, "",
                    "Please wait...", true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // Created here, on the main thread, before doInBackground runs and before any
            // DataLoadTask can use it.
            configLoader = new JsonFileParser(appContext, "Version");

        }

    }

    /**
     * Loads the catalogue in the background, from parseArticles when constructed with true and
     * through loadJsonData when false. On the main thread it dismisses the wait dialog, copies
     * audios, categories and more apps out of appConfig and builds the home items, then posts
     * SplashTaskRunnable after 2000 ms whether or not data arrived.
     */
    public class DataLoadTask extends AsyncTask<String, Void, Void> {

        boolean isLoadFromServer = true;
        /**
         * Exposes the outer activity to SplashTaskRunnable, which is given this task.
         */
        public final SplashAct splashAct = SplashAct.this;

        public DataLoadTask(boolean loadFromServer) {
            isLoadFromServer = loadFromServer;
        }

        @Override
        protected Void doInBackground(String... arg0) {
            if (isLoadFromServer) {
                try {
                    // An exception leaves appConfig unchanged, so onPostExecute skips building
                    // while it is still null.
                    appConfig = configLoader.parseArticles(
                            jsonUrl, jsonAssetName);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                loadJsonData();
            }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog here is the one this task's onPreExecute created.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // With appConfig null the lists keep their earlier contents and buildHomeItems is not
            // called.
            if (appConfig != null) {
                audioModels = appConfig.getAudios();
                categoryModels = appConfig.getCategories();
                moreAppModels = appConfig.getMoreApps();

                buildHomeItems();
            }
            // keep the splash visible briefly before moving on
            new Handler().postDelayed(new SplashTaskRunnable(this), 2000);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(SplashAct.this, "",
                    "Please wait...", true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

        }

    }


}
