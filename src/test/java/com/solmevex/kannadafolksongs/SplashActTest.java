/*
 * Robolectric tests of SplashAct's start-up against the class's stub server, whose served files
 * each test may edit. The flow asks for storage permission, shows the quality list on a first
 * start, then a support dialog (the new-songs or update prompt), then the privacy policy, and ends
 * by starting BaseAct with the home items that it also leaves in BaseActivity.alHomeItems. The
 * helpers wrap these steps and are called in that order, skipping those whose answer is already
 * stored. setUp and tearDown restore the server file and the static settings the tests change.
 */
package com.solmevex.kannadafolksongs;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.pushnotification.android.GCMIntentService;
import com.google.android.gcm.StubPushSender;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import host.Host;
import stubserver.StubServer;
import unnamed.AppConfig;
import unnamed.PrivacyPolicyDialog;

import static host.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SplashAct's start-up flow, as a new user meets it, with the stub server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class SplashActTest {
    /**
     * One stub server serves every test of the class.
     */
    @ClassRule
    public static final Host.Server server = new Host.Server(true);
    Application app;
    SplashAct splash;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Restores the stock version file, which the update test replaces.
        server.stub.put("/version.json", "application/json", Files.readAllBytes(StubServer.WWW.resolve("version.json")));
        // applyAdConfig sets the policy URL from the version file; it is cleared so each test
        // starts without one.
        PrivacyPolicyDialog.policyUrl = "";
        Host.sign(app);
    }

    @After
    public void tearDown() {
        // The version file's ad settings land in these statics; resetting them keeps ads off in
        // later tests.
        AppConstants.bAdMobBannerActive = false;
        AppConstants.bAdMobInterstitialsActive = false;
        AppConstants.NATIVE_ADVANCE_REQUIRED = "false";
        BaseActivity.mediaPlayer = null;
    }

    /** Starts the launcher and answers the storage permission question. */
    void start(boolean grant) {
        // setup() makes SplashAct ask for storage permission at once, which Robolectric records
        // both as the requested permission and as a started permissions activity.
        splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        // The answer is delivered directly with code 101, as the platform would after the user
        // chose.
        splash.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    void chooseQuality(int index) {
        // The quality list has three entries; in these tests index 0 leads to links ending
        // "_low.mp3", while a stored "3G/Wi-Fi" gives "_mid.mp3".
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(index);
        assertEquals("Default audio quality set successfully", ShadowToast.getTextOfLatestToast());
    }

    /** The support dialog that SplashAct shows last, once it is showing. */
    android.support.v7.app.AlertDialog supportDialog() throws InterruptedException {
        // Only an appcompat dialog matches, so the framework quality list and progress dialogs
        // shown before it are passed over while waiting.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Idling the main looper runs what the button posts before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void acceptPolicy() throws InterruptedException {
        // The policy dialog is recognised by its accept button; accepting stores PRIVACY_POLICY as
        // true.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_accept) != null);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_btn_accept);
    }

    Intent mainScreen() throws InterruptedException {
        // Waits for SplashAct to launch its next screen, then takes that intent off the queue and
        // checks that it opens BaseAct.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseAct.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static ArrayList<String> titles() {
        ArrayList<String> titles = new ArrayList<>();
        // Reads the static list SplashAct fills, not the intent's copy.
        for (HomeItemCls item : BaseActivity.alHomeItems) {
            titles.add(item.getStrTitleText());
        }
        return titles;
    }

    int songCount() {
        // The first item is Audio, whose songs come from the loaded catalogue.
        return BaseActivity.alHomeItems.get(0).getAlAudio().size();
    }

    @Test
    public void firstStartOnlineAsksTheQualityLoadsTheCatalogueAndShowsThePolicyOnce() throws Exception {
        // Nothing is preset, so this start meets every step: quality, the prompt (answered No),
        // the policy, then BaseAct.
        start(true);
        chooseQuality(0);
        click(supportDialog(), android.R.id.button2);
        acceptPolicy();
        Intent main = mainScreen();

        assertEquals("[Audio, Settings, Favourites, Share App, About Us]", titles().toString());
        assertEquals(5, songCount());
        assertTrue(BaseActivity.alHomeItems.get(0).getAlAudio().get(0).getStrSLink().endsWith("_low.mp3"));
        // The more-apps list travels to BaseAct in the intent.
        assertEquals(2, main.getParcelableArrayListExtra(BaseAct.MORE_APPS_LIST).size());
        // The catalogue is saved as folksongs.json in the download folder.
        File stored = new File(new DownloadHelper(app).getStrDefaultFolder() + "folksongs.json");
        assertFalse(new String(Files.readAllBytes(stored.toPath()), "UTF-8").contains("Harvest"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PRIVACY_POLICY", false));

        // Dialogs shown so far are counted so the repeat start's dialogs can be checked on their
        // own.
        int shown = ShadowDialog.getShownDialogs().size();
        start(true);
        mainScreen();
        assertEquals(5, songCount());
        // On the repeat only progress dialogs show: the quality list, the prompt and the policy do
        // not come back.
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertTrue(dialog instanceof android.app.ProgressDialog);
        }
    }

    @Test
    public void newSongsYesLoadsTheServersCatalogueAndNoTheStoredOne() throws Exception {
        // With quality and policy already stored, the first dialog to wait for is the new-songs
        // prompt.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(BaseAct.STREAMING_QUALITY, "3G/Wi-Fi").putBoolean("PRIVACY_POLICY", true).commit();
        String newer = new String(Files.readAllBytes(StubServer.WWW.resolve("catalogue.json")), "UTF-8");
        start(true);
        android.support.v7.app.AlertDialog prompt = supportDialog();
        // The server's catalogue changes after the download: Yes fetches it again, No keeps the stored copy.
        server.stub.put("/catalogue.json", "application/json",
                newer.replace("First Rain", "First Rain Again").getBytes("UTF-8"));
        try {
            // Yes downloads the changed copy, so the renamed song is in the list, and under
            // "3G/Wi-Fi" the links end "_mid.mp3".
            click(prompt, android.R.id.button1);
            mainScreen();
            assertTrue(new Gson().toJson(BaseActivity.alHomeItems.get(0).getAlAudio()).contains("First Rain Again"));
            assertTrue(BaseActivity.alHomeItems.get(0).getAlAudio().get(0).getStrSLink().endsWith("_mid.mp3"));

            // Setting the stored version back to 1.0 brings the prompt back on the next start.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putFloat("VERSION", 1.0f).commit();
            server.stub.put("/catalogue.json", "application/json", newer.getBytes("UTF-8"));
            start(true);
            prompt = supportDialog();
            // The server now answers with an empty object, so the 5 songs after No show the stored
            // catalogue was used.
            server.stub.put("/catalogue.json", "application/json", "{}".getBytes("UTF-8"));
            click(prompt, android.R.id.button2);
            mainScreen();
            assertEquals(5, songCount());
        } finally {
            // Puts the stock catalogue back for the other tests even if an assert fails.
            server.stub.put("/catalogue.json", "application/json", newer.getBytes("UTF-8"));
        }
    }

    @Test
    public void aThresholdAboveTheVersionCodeForcesTheUpdate() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(BaseAct.STREAMING_QUALITY, "HIGH").commit();
        String version = new String(Files.readAllBytes(StubServer.WWW.resolve("version.json")), "UTF-8");
        // A threshold of 3 makes the update mandatory, and the current name 2.0 is what the
        // message shows.
        server.stub.put("/version.json", "application/json",
                version.replace("\"threshold\": 1", "\"threshold\": 3").replace("\"currentName\": \"1.0.0.1\"", "\"currentName\": \"2.0\"").getBytes("UTF-8"));
        start(true);
        android.support.v7.app.AlertDialog update = supportDialog();
        assertEquals(app.getString(R.string.app_update_message, "2.0"),
                ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the app's store page and finishes SplashAct.
        click(update, android.R.id.button1);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=com.solmevex.kannadafolksongs"));
        assertTrue(splash.isFinishing());

        start(true);
        // Back on the update dialog also finishes SplashAct, so the start cannot go on past it.
        supportDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineWithoutStorageLoadsTheBundledCatalogueFromInternalStorage() throws Exception {
        // No external storage, no network and a denied permission leave only the catalogue bundled
        // with the app.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(BaseAct.STREAMING_QUALITY, "HIGH").commit();
        start(false);
        mainScreen();
        // The bundled catalogue has 4 songs, against 5 from the server.
        assertEquals(4, songCount());
        // The catalogue copy goes to internal storage; no version file is written, the stored
        // version stays 0 and no push registration time is saved.
        assertTrue(new File(app.getFilesDir(), "folksongs.json").exists());
        assertFalse(new File(new DownloadHelper(app).getStrDefaultFolder() + "Version.json").exists());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getFloat("VERSION", 0f), 0f);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains(AppConstants.TOKEN_REGISTRATION_TIME));
    }

    @Test
    public void theVersionFileSetsTheAdsAndThePrivacyUrl() throws Exception {
        // The ad settings are applied straight from the stub version file, without running the
        // start flow.
        splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        AppConfig config = new Gson().fromJson(new String(Files.readAllBytes(StubServer.WWW.resolve("version.json")), "UTF-8"), AppConfig.class);
        splash.applyAdConfig(config);
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The ad unit IDs go to shared preferences; the app ID, switches, time limit and native
        // flag go to AppConstants, and the policy URL to PrivacyPolicyDialog.
        assertEquals("stub-banner-id", prefs.getString("ADMOB_BANNER_ID", ""));
        assertEquals("stub-interstitial-id", prefs.getString("ADMOB_INTERSTITIALS_ID", ""));
        assertEquals("stub-native-id", prefs.getString("ADMOB_NATIVE_ID", ""));
        assertEquals("stub-app-id", AppConstants.ADMOB_APP_UNIT_ID);
        assertTrue(AppConstants.bAdMobBannerActive);
        assertTrue(AppConstants.bAdMobInterstitialsActive);
        assertEquals(30, AppConstants.iAdsAfterTimeLimit);
        assertEquals("true", AppConstants.NATIVE_ADVANCE_REQUIRED);
        assertEquals("http://localhost:8765/privacy.html", PrivacyPolicyDialog.policyUrl);
    }

    @Test
    public void pushRegistrationIsSentAndAMessageShowsANotification() throws Exception {
        // Clears the server's record of registrations, so index 0 below is this start's.
        StubServer.registrations.clear();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(BaseAct.STREAMING_QUALITY, "HIGH").commit();
        start(true);
        // Polls until the registration time is stored, which happens once the token has been sent.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).contains(AppConstants.TOKEN_REGISTRATION_TIME));
        String token = PreferenceManager.getDefaultSharedPreferences(app).getString("USER_TOKEN", "");
        assertTrue(token.startsWith("stub-"));
        // The token SplashAct saved is the one the server received.
        assertTrue(StubServer.registrations.get(0).contains("tokenCode=" + token));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // StubPushSender.send delivers a message that shows one notification; cancelAll empties
        // the list before the broadcast path is checked.
        assertTrue(StubPushSender.send(app, "New songs this week"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(manager).size());
        manager.cancelAll();

        // A push as the manifest takes it: the RECEIVE broadcast, which GCMReceiver hands to GCMIntentService.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("message", "New songs this week").putExtra("from", "sender"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(GCMIntentService.class, service).create().startCommand(0, 1);
        // Waits until the service has posted its notification.
        Host.runUntil(() -> shadowOf(manager).size() > 0);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(R.layout.custom_notification, notification.contentView.getLayoutId());
        // The custom RemoteViews are inflated into a new layout so the message text can be read.
        TextView text = (TextView) notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.notification_text);
        assertEquals("New songs this week", text.getText().toString());
        // Tapping the notification opens SplashAct again.
        notification.contentIntent.send();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashAct.class.getName(), open.getComponent().getClassName());
    }
}
