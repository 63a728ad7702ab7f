/*
 * Robolectric tests of BaseAct, its player bar and PlayerAct, with the app set up through
 * SplashAct's init methods before each test. BaseAct keeps the player, play list, index, repeat
 * flag and download manager in statics, so setUp resets them and tests that change AppConstants
 * flags put them back. Songs point at the stub server and are registered with ShadowMediaPlayer as
 * 30-second media. Host.idle moves time forward in milliseconds between steps, and the assertions
 * check the times, icons and texts that result.
 */
package com.brabelor.musiclib.v2;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.helper.NotificationService;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.solmevex.kannadafolksongs.R;
import com.solmevex.kannadafolksongs.SplashAct;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import host.Host;
import stubserver.StubServer;

import static host.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BaseAct, its player bar and PlayerAct, configured as SplashAct configures them. */
@RunWith(RobolectricTestRunner.class)
public class BaseActTest {
    /**
     * One Host.Server is held for the whole test class rather than started for each test.
     */
    @ClassRule
    public static final Host.Server server = new Host.Server();
    Application app;
    BaseAct act;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // SplashAct is built directly, and only its init methods run, to set the app constants,
        // base entity and player screen the way the app does.
        SplashAct splash = new SplashAct();
        splash.initAppConstants(app);
        splash.initBaseEntity(app);
        splash.initPlayerScreen(app);
        // The statics would otherwise carry one test's player, play list and flags into the next.
        BaseActivity.mediaPlayer = null;
        BaseAct.downloadManager = null;
        BaseAct.alPlayList = new ArrayList<>();
        BaseAct.iPlayIndex = -1;
        BaseAct.repeatFlag = 0;
        BaseAct.songName = null;
        BaseAct.strSongURL = null;
        BaseAct.bSongPlaying = false;
    }

    @After
    public void tearDown() {
        BaseActivity.mediaPlayer = null;
    }

    static HomeItemCls item(String title) {
        HomeItemCls item = new HomeItemCls();
        item.setStrTitleText(title);
        return item;
    }

    /**
     * Four home items: 0 opens a fragment, 1 opens settings, 2 shares the app, and 3 is a plain
     * item; openItem(2) and openItem(3) rely on this order, and moreApps may be null.
     */
    BaseAct start(ArrayList<MoreAppsCls> moreApps) {
        ArrayList<HomeItemCls> items = new ArrayList<>();
        items.add(item("Songs"));
        items.get(0).setItemFragment(Fragment.class);
        items.add(item("Settings"));
        items.get(1).setSettingRequired(true);
        items.add(item("Share App"));
        items.get(2).setShareAppRequired(true);
        items.add(item("Home"));
        Intent intent = new Intent(app, BaseAct.class);
        intent.putParcelableArrayListExtra(BaseAct.HOME_ITEMS_LIST, items);
        intent.putParcelableArrayListExtra(BaseAct.MORE_APPS_LIST, moreApps);
        act = Robolectric.buildActivity(BaseAct.class, intent).setup().get();
        return act;
    }

    static ArrayList<AudioCls> songs(String... names) {
        ArrayList<AudioCls> list = new ArrayList<>();
        for (String name : names) {
            AudioCls song = new AudioCls();
            song.setStrTitle(name);
            // Each link points at the stub server's default port as <name>_mid.mp3.
            song.setStrSLink("http://localhost:" + StubServer.DEFAULT_PORT + "/songs/" + name + "_mid.mp3");
            // Registers a 30,000 ms duration with no preparation delay for this source, which
            // ShadowMediaPlayer needs before it can prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getStrSLink()), new ShadowMediaPlayer.MediaInfo(30000, 0));
            list.add(song);
        }
        return list;
    }

    void quality(String quality) {
        // commit writes synchronously, so the activity reads the new quality at once.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(BaseAct.STREAMING_QUALITY, quality).commit();
    }

    String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    static int image(View view) {
        // The resource id the shown drawable was created from, which lets the test compare icons
        // by R.drawable ids.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a button of the last dialog: BUTTON1 is positive, BUTTON2 negative. */
    void clickDialogButton(int id) {
        lastDialog().findViewById(id).performClick();
        idle(0);
    }

    @Test
    public void playsAListPausesResumesStepsAndSeeks() {
        // With "3G/Wi-Fi", playback starts without the buffering countdown, so 2,500 ms of idling
        // shows 00:02 of the 00:30 song.
        quality("3G/Wi-Fi");
        start(null);
        BaseAct.playSongs(songs("one", "two", "three"), 0);
        idle(2500);
        assertTrue(BaseActivity.mediaPlayer.isPlaying());
        assertEquals("one", text(R.id.xtxtvwBaseTitle));
        assertEquals("00:30", text(R.id.xtxtvwTotalTime));
        assertEquals("00:02", text(R.id.xtxtvwCurrTime));
        assertEquals(R.drawable.pause, image(act.findViewById(R.id.ximgvwPlayPause)));

        SeekBar seekBar = act.findViewById(R.id.xskBar);
        // Calls the listener as a user drag (fromUser true) to 10,000 ms, which must seek the
        // player.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 10000, true);
        idle(0);
        assertEquals(10000, BaseActivity.mediaPlayer.getCurrentPosition());

        act.findViewById(R.id.ximgvwPlayPause).performClick();
        assertFalse(BaseActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.playbottombar, image(act.findViewById(R.id.ximgvwPlayPause)));
        BaseAct.playMusic();
        assertTrue(BaseActivity.mediaPlayer.isPlaying());

        // Next goes from one to two; previous twice wraps from one back to three, and next from
        // three wraps to one.
        act.findViewById(R.id.ximgvwNext).performClick();
        idle(100);
        assertEquals("two", text(R.id.xtxtvwBaseTitle));
        BaseAct.playPreviousSong();
        BaseAct.playPreviousSong();
        idle(100);
        assertEquals("three", BaseAct.songName);
        BaseAct.playNextSong();
        assertEquals("one", BaseAct.songName);

        // Two clicks move repeatFlag from 0 to 2 (repeat off), after which previous on the first
        // song stays on it instead of wrapping.
        act.findViewById(R.id.ximgvwRepeat).performClick();
        act.findViewById(R.id.ximgvwRepeat).performClick();
        assertEquals(2, BaseAct.repeatFlag);
        assertEquals(R.drawable.repeat_off_btn, image(act.findViewById(R.id.ximgvwRepeat)));
        BaseAct.playPreviousSong();
        assertEquals("one", BaseAct.songName);
    }

    @Test
    public void lowOrUnchosenQualityWaitsForTheDownTimer() {
        // With no quality saved, the player waits: a next click during the wait still ends in a
        // countdown of "Buffering 5" to "Buffering 1", one step per second, before playback
        // starts.
        start(null);
        BaseAct.playSongs(songs("slow", "next"), 0);
        idle(2500);
        act.findViewById(R.id.ximgvwNext).performClick(); // during the wait; the progress updates go on
        for (int second = 5; second > 0; second--) {
            idle(second == 5 ? 600 : 1000);
            assertFalse(BaseActivity.mediaPlayer.isPlaying());
            assertEquals("Buffering " + second, text(R.id.xtxtvwCurrTime));
        }
        idle(1000);
        assertTrue(BaseActivity.mediaPlayer.isPlaying());

        // 2G/EDGE also waits, while HIGH starts within 10 ms.
        quality("2G/EDGE");
        BaseAct.playSongs(songs("edge"), 0);
        idle(1000);
        assertFalse(BaseActivity.mediaPlayer.isPlaying());

        quality("HIGH");
        BaseAct.playSongs(songs("high"), 0);
        idle(10);
        assertTrue(BaseActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void downloadsASongAndThenPlaysItFromTheFile() throws Exception {
        quality("2G/EDGE");
        start(null);
        ArrayList<AudioCls> list = songs("fetched");
        String url = list.get(0).getStrSLink();
        assertTrue(AppConstants.isDownloadDirPathSet);
        BaseAct.downloadMusic(url);
        DownloadManager.Status status = BaseAct.downloadManager.getStatus(url);
        assertTrue(status == DownloadManager.Status.IN_QUEUE || status == DownloadManager.Status.IN_PROGRESS);
        // The download runs in real time on its own thread, so the test waits up to 100 × 50 ms =
        // 5 s for COMPLETE.
        for (int i = 0; i < 100 && BaseAct.downloadManager.getStatus(url) != DownloadManager.Status.COMPLETE; i++) {
            Thread.sleep(50);
        }
        File file = BaseAct.downloadManager.getFile(url);
        assertEquals(DownloadManager.Status.COMPLETE, BaseAct.downloadManager.getStatus(url));
        assertTrue(file.length() > 1000);
        // The file must lie in DownloadHelper's default folder.
        assertTrue(file.getPath().startsWith(new com.brabelor.musiclib.helper.DownloadHelper(app).getStrDefaultFolder()));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        // With 2G/EDGE saved, the downloaded song still plays within 10 ms from its file rather
        // than the link, and the download icon turns INVISIBLE.
        BaseAct.playSongs(list, 0);
        idle(10);
        assertTrue(BaseActivity.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(BaseActivity.mediaPlayer).getDataSource());
        assertEquals(View.INVISIBLE, act.findViewById(R.id.ximgvwDownload).getVisibility());
    }

    @Test
    public void playerScreenActsOnTheSamePlayerAndShowsANativeAd() {
        quality("HIGH");
        AppConstants.NATIVE_ADVANCE_REQUIRED = "true";
        start(null);
        BaseAct.playSongs(songs("first", "second"), 0);
        idle(10);
        // A tap on the bar's title opens PlayerAct with the song title and the repeat icon for
        // flag 0.
        act.findViewById(R.id.xtxtvwBaseTitle).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals("first", intent.getStringExtra("SONG_TITLE"));
        assertEquals(R.drawable.repeat, intent.getIntExtra("REPEAT_IMAGE", 0));

        PlayerAct player = Robolectric.buildActivity(PlayerAct.class, intent).setup().get();
        idle(10);
        assertEquals("first", ((TextView) player.findViewById(R.id.xtxtvwBaseTitle)).getText().toString());
        FrameLayout slot = player.findViewById(R.id.fl_adplaceholder);
        assertTrue(slot.getChildAt(0) instanceof NativeAppInstallAdView);
        assertFalse(((TextView) slot.findViewById(R.id.appinstall_headline)).getText().toString().isEmpty());

        player.findViewById(R.id.ximgvwNext).performClick();
        idle(10);
        assertEquals("second", ((TextView) player.findViewById(R.id.xtxtvwBaseTitle)).getText().toString());
        View playPause = player.findViewById(R.id.ximgvwPlayPause);
        playPause.performClick();
        assertFalse(BaseActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.playbottombar, image(playPause));
        // A paused song keeps the play icon across a second of progress updates.
        idle(1000);
        assertEquals(R.drawable.playbottombar, image(playPause));
        playPause.performClick();
        assertEquals(R.drawable.pause, image(playPause));
        // With repeat off, playing past the end of the 30-second last song stops playback and
        // shows the play icon.
        BaseAct.repeatFlag = 2;
        idle(31000);
        assertFalse(BaseActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.playbottombar, image(playPause));
        BaseAct.repeatFlag = 0;
        player.findViewById(R.id.ximgvwRepeat).performClick();
        assertEquals(1, BaseAct.repeatFlag);
        assertEquals(R.drawable.repeat_one_btn, image(player.findViewById(R.id.ximgvwRepeat)));
        // With no download folder set, the download tap only shows a toast and the icon stays
        // visible; once a folder is set, the manager gets a status for the current link.
        AppConstants.isDownloadDirPathSet = false;
        player.findViewById(R.id.ximgvwDownload).performClick();
        assertEquals("Please set the Download Directory", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ximgvwDownload).getVisibility());
        AppConstants.isDownloadDirPathSet = true;
        player.findViewById(R.id.ximgvwDownload).performClick();
        assertNotNull(BaseAct.downloadManager.getStatus(BaseAct.strSongURL));

        player.findViewById(R.id.ximgvwClose).performClick();
        assertTrue(player.isFinishing());
        // PlayerAct started without extras and then destroyed must remove its pending progress
        // updates.
        ActivityController<PlayerAct> withoutExtras = Robolectric.buildActivity(PlayerAct.class, new Intent(app, PlayerAct.class)).setup();
        PlayerAct rotated = withoutExtras.get();
        withoutExtras.pause().stop().destroy();
        assertFalse(rotated.handler.hasCallbacks(rotated.progressUpdater));
        PlayerAct other = Robolectric.buildActivity(PlayerAct.class, intent).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
        AppConstants.NATIVE_ADVANCE_REQUIRED = "false";
    }

    @Test
    public void settingsSaveTheQualityAndShareSendsTheTexts() {
        start(null);
        Host.openMenu(act, R.id.xtoolbar);
        // The menu's first list picks item 1, and the list it opens picks item 2, which saves
        // "HIGH".
        ListChoice.click((AlertDialog) lastDialog(), 1);
        ListChoice.click((AlertDialog) lastDialog(), 2);
        assertEquals("HIGH", PreferenceManager.getDefaultSharedPreferences(app).getString(BaseAct.STREAMING_QUALITY, ""));

        // Item 2 shares through a chooser with the base entity's text and the app name as subject;
        // the share icon does the same, and item 3 finishes the activity.
        act.openItem(2);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(BaseAct.baseEnt.EXTRA_TEXT, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        act.findViewById(R.id.ximgvwShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(act).getNextStartedActivity().getAction());

        act.openItem(3);
        assertTrue(act.isFinishing());
    }

    /** Clicks an item of a list dialog. */
    static class ListChoice {
        static void click(AlertDialog dialog, int position) {
            // Clicks with a null view, so the list's item listener needs only the position;
            // idle(0) then runs the work it posts.
            dialog.getListView().performItemClick(null, position, position);
            idle(0);
        }
    }

    @Test
    public void theNotificationShowsWhileASongPlaysAndExitRemovesIt() {
        quality("HIGH");
        ComponentName service = new ComponentName(app, NotificationService.class);
        // Binding to NotificationService is pointed at a real service instance's binder, so the
        // activity can bind to it.
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                Robolectric.buildService(NotificationService.class).create().get().onBind(null));
        start(null);
        BaseAct.playSongs(songs("noted"), 0);
        idle(10);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(service, started.getComponent());
        // The started service's command is run by hand, which posts the notification under
        // BaseActivity.iNotificationID.
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(BaseActivity.iNotificationID);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals("App is running!", shadowOf(notification).getContentText());
        assertEquals(R.drawable.music_note, notification.getSmallIcon().getResId());

        act.onBackPressed();
        // The back dialog's negative button keeps the app and the music running; the positive one
        // releases the player, removes the notification, finishes and kills the process, which
        // ShadowProcess only records.
        clickDialogButton(android.R.id.button2);
        assertFalse(act.isFinishing());
        assertTrue(BaseActivity.mediaPlayer.isPlaying());
        act.onBackPressed();
        clickDialogButton(android.R.id.button1);
        assertNull(BaseActivity.mediaPlayer);
        assertNull(shadowOf(manager).getNotification(BaseActivity.iNotificationID));
        assertTrue(act.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void theMoreAppsCarouselOpensTheChosenLink() {
        ArrayList<MoreAppsCls> apps = new ArrayList<>();
        for (String name : new String[]{"one", "two"}) {
            MoreAppsCls app = new MoreAppsCls();
            app.setStrAppName("App " + name);
            app.setStrAppLink("http://localhost:8765/apps/" + name);
            app.setStrTLink("http://localhost:8765/images/" + name + ".png");
            apps.add(app);
        }
        start(apps);
        RecyclerView carousel = act.findViewById(R.id.xrclvwMoreApps);
        // The tap starts the carousel's animation, which the test steps by hand at 0 and 1,000 ms,
        // after which the carousel is visible with both apps.
        act.findViewById(R.id.xrelayMoreApps).performClick();
        Animation animation = carousel.getAnimation();
        animation.getTransformation(0, new Transformation());
        animation.getTransformation(1000, new Transformation());
        assertEquals(View.VISIBLE, carousel.getVisibility());
        assertEquals(2, carousel.getAdapter().getItemCount());

        RecyclerView.ViewHolder holder = carousel.getAdapter().onCreateViewHolder(carousel, 0);
        ((RecyclerView.Adapter) carousel.getAdapter()).onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        clickDialogButton(android.R.id.button1);
        Intent view = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8765/apps/two", view.getDataString());
    }

    @Test
    public void bannerAndTimedInterstitialsShowWhenActive() {
        AppConstants.bAdMobBannerActive = true;
        AppConstants.bAdMobInterstitialsActive = true;
        // A time limit of 1 lets an interstitial dialog appear after 3,000 ms of idling; while it
        // shows, bShowAds is false, dismissing it sets bShowAds back to true, and another follows
        // 3,000 ms later.
        AppConstants.iAdsAfterTimeLimit = 1;
        try {
            start(null);
            idle(10);
            android.view.ViewGroup container = act.findViewById(R.id.ll_ads_container);
            assertEquals(View.VISIBLE, container.getVisibility());
            assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());

            idle(1000);
            idle(2000);
            Dialog ad = lastDialog();
            assertTrue(ad.isShowing());
            assertFalse(BaseAct.bShowAds);
            ad.dismiss();
            idle(0);
            assertTrue(BaseAct.bShowAds);
            idle(3000);
            assertTrue(lastDialog() != ad && lastDialog().isShowing());
        } finally {
            // The ad flags are static, so they are reset even when an assertion fails.
            AppConstants.bAdMobBannerActive = false;
            AppConstants.bAdMobInterstitialsActive = false;
        }
    }
}
