/*
 * Robolectric tests of HomeAct, the category grid. Before each test an offline SplashAct start
 * runs to its end so DataStore holds two categories. Each test then starts HomeAct and checks one
 * path: a grid tap opening BaseAct at that category and its menu returning home, a header-text
 * extra opening a category at once, the alert for an empty catalogue, the exit dialog on back, and
 * the interstitial timer. Started-activity intents are cleared after the splash start, so each
 * test sees only what HomeAct launches.
 */
package com.solmevex.kannadafolksongs;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.BaseAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;

import host.Host;
import unnamed.DataStore;

import static host.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HomeAct, the category grid, on the catalogue that an (offline) start left in DataStore. */
@RunWith(RobolectricTestRunner.class)
public class HomeActTest {
    Application app;

    @Before
    public void loadTheCatalogue() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.sign(app);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // A null active network makes the splash start run offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Presets the streaming quality, which the first-start splash test instead picks from a
        // dialog.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(BaseAct.STREAMING_QUALITY, "HIGH").commit();
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // Drops the permission request intent the splash started, so the wait below stops at the
        // next activity.
        shadowOf(app).clearNextStartedActivities();
        // Grants request 101, the code SplashAct asks storage permission with.
        splash.onRequestPermissionsResult(101, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        // The splash starting its next activity marks the catalogue as loaded.
        Host.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(2, DataStore.getCategories().size());
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // The back test sets a player; clearing it keeps later tests from starting with one.
        BaseActivity.mediaPlayer = null;
    }

    org.robolectric.android.controller.ActivityController<HomeAct> controller;

    HomeAct start(Intent intent) {
        controller = Robolectric.buildActivity(HomeAct.class, intent).setup();
        return controller.get();
    }

    @Test
    public void theGridOpensACategoryInBaseActAndHomeComesBack() {
        HomeAct home = start(new Intent(app, HomeAct.class));
        RecyclerView grid = home.findViewById(R.id.rv_categories);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The RecyclerView makes its cells only on layout, so the grid is measured and laid out at
        // 480 by 800 before its two cells are counted.
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        assertEquals(2, grid.getChildCount());
        assertEquals("Festival Songs", ((TextView) grid.getChildAt(1).findViewById(R.id.txtvwTitle)).getText().toString());

        // Tapping the second cell starts BaseAct; the intent carries the full item list with the
        // tapped category at index 1, holding that category's two songs.
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra(BaseAct.FIRST_FRAGMENT_INDEX, 0));
        ArrayList<HomeItemCls> items = intent.getParcelableArrayListExtra(BaseAct.HOME_ITEMS_LIST);
        assertEquals("Festival Songs", items.get(1).getStrTitleText());
        for (AudioCls song : items.get(1).getAlAudio()) {
            assertEquals("Festival Songs", song.getStrCategory());
        }
        assertEquals(2, items.get(1).getAlAudio().size());

        // BaseAct built from that intent shows the category as its header title.
        BaseAct base = Robolectric.buildActivity(BaseAct.class, intent).setup().get();
        assertEquals("Festival Songs", ((TextView) base.findViewById(R.id.xtxtvwHeaderTitle)).getText().toString());
        // Choosing the first entry of the toolbar menu's list dialog finishes BaseAct, going back
        // to the grid.
        Host.openMenu(base, R.id.xtoolbar);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle(0);
        assertTrue(base.isFinishing());
    }

    @Test
    public void aHeaderTextOpensItsCategoryAtOnce() {
        // Harvest Songs is opened without a tap and also lands at index 1, so that slot holds the
        // chosen category whatever its grid position.
        start(new Intent(app, HomeAct.class).putExtra("com.brabelor.musiclib.v2.HEADER_TEXT", "Harvest Songs"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ArrayList<HomeItemCls> items = intent.getParcelableArrayListExtra(BaseAct.HOME_ITEMS_LIST);
        assertEquals("Harvest Songs", items.get(1).getStrTitleText());

        // A header text that matches no category starts nothing.
        start(new Intent(app, HomeAct.class).putExtra("com.brabelor.musiclib.v2.HEADER_TEXT", "Unknown Songs"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutACatalogueItSaysTheDataIsNotAvailable() {
        // With no categories HomeAct shows the not-available alert instead of a grid.
        DataStore.setCategories(new ArrayList<CategoryModelClass>());
        try {
            start(new Intent(app, HomeAct.class));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(app.getString(R.string.data_not_available), shadowOf(dialog).getMessage().toString());
        } finally {
            DataStore.setCategories(new ArrayList<CategoryModelClass>());
        }
    }

    @Test
    public void backAsksToExitAndYesStopsTheSong() {
        HomeAct home = start(new Intent(app, HomeAct.class));
        // A player and a notification under iNotificationID give the Yes path something to stop
        // and cancel.
        BaseActivity.mediaPlayer = new android.media.MediaPlayer();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(BaseActivity.iNotificationID, new android.app.Notification());

        home.onBackPressed();
        // No dismisses the dialog and keeps HomeAct open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // Yes nulls the shared player, cancels the notification, finishes HomeAct and kills the
        // process, which the shadow records.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertNull(BaseActivity.mediaPlayer);
        assertNull(shadowOf(manager).getNotification(BaseActivity.iNotificationID));
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void interstitialsFollowTheTimerExceptAfterANotificationClick() {
        // A time limit of 1 makes the interstitial timer fire within the idles below.
        AppConstants.iAdsAfterTimeLimit = 1;
        HomeAct home = start(new Intent(app, HomeAct.class));
        idle(1000);
        idle(2000);
        // After the two idles the first interstitial dialog is showing.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle(0);
        idle(3000);
        // The timer runs again after a dismiss, so a second, different dialog shows.
        assertTrue(ShadowDialog.getLatestDialog() != ad && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);

        controller.pause().stop().destroy();
        // Destroying HomeAct removes the pending timer task from its handler.
        assertFalse(home.handler.hasCallbacks(home.adsTimerTask));
        Dialog before = ShadowDialog.getLatestDialog();
        // A start from a notification click shows no interstitial: after a long idle the latest
        // dialog is still the one from before.
        start(new Intent(app, HomeAct.class).putExtra("NOTIFICATION_CLICK", true));
        idle(5000);
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }
}
