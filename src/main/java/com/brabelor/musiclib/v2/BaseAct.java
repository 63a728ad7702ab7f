/*
 * Main screen that shows the chosen menu item's fragment, a menu of home items, an optional
 * toolbar search, a more-apps carousel, a banner ad and a player bar that drives the one shared
 * MediaPlayer. Playback state sits in static fields, and static calls such as playSongs,
 * playNextSong and playMusic reach the latest instance through the activity field, which onCreate
 * and onResume set. A song is set up in prepareSong and prepared asynchronously; startDownTimer
 * counts buffering seconds before startOnPrepared starts it, refreshes the bar and binds the
 * notification service. initBaseEnt must run before onCreate, which reads baseEnt throughout.
 */
package com.brabelor.musiclib.v2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.helper.NotificationService;
import com.brabelor.musiclib.helper.PicassoHelper;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.entity.BaseEnt;
import com.brabelor.musiclib.v2.fragment.SongFilter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the chosen item's fragment, the menu of items, and the player bar of the one
 * player that every screen shares.
 */
public class BaseAct extends BaseActivity {
    /**
     * Intent extra keys: the parcelled home items, the parcelled more-apps entries, and the index
     * of the item to open first, which is 0 when absent.
     */
    public static final String HOME_ITEMS_LIST = "com.brabelor.musiclib.v2.HOME_ITEMS_LIST";
    public static final String MORE_APPS_LIST = "com.brabelor.musiclib.v2.MORE_APPS_LIST";
    public static final String FIRST_FRAGMENT_INDEX = "com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX";
    /** The argument that a fragment item gets: its songs. */
    public static final String AUDIO_LIST = "com.brabelor.musiclib.v2.AUDIO_LIST";
    /**
     * Preference key under which the chosen quality's label, one of StreamingQualityOptionsItems,
     * is saved.
     */
    public static final String STREAMING_QUALITY = "com.brabelor.musiclib.STREAMING_QUALITY";
    /** Seconds that a 2G/EDGE or unchosen quality buffers before the song starts. */
    static final int DOWN_TIMER_SECONDS = 5;

    public static int BASE_ARTIST_ID = 0;
    /**
     * Set by initBaseEnt before this screen is created; onCreate and most methods use it without a
     * null check.
     */
    public static BaseEnt baseEnt;
    /** True while a screen of the app is in front and an ad may show. */
    public static boolean bShowAds = false;
    /**
     * Created by the first onCreate and kept for later instances, so queued downloads and their
     * statuses outlive a recreated screen.
     */
    public static DownloadManager downloadManager;
    /**
     * Link of the current song; null until a song is prepared, which keeps the download button
     * hidden.
     */
    public static String strSongURL;
    public static String songName;
    public static String strSongTitle;
    /**
     * Both are false from prepareSong until startOnPrepared; only playMusic's pause sets
     * bSongPaused.
     */
    public static boolean bSongPlaying = false;
    public static boolean bSongPaused = false;
    /** 0 repeats the whole list, 1 repeats one song, 2 repeats nothing. */
    public static int repeatFlag = 0;
    /**
     * The countdown step waiting to run, or null when no countdown is pending; resetDownTimer and
     * the final step clear it.
     */
    static Runnable downTimerTask;
    /** The main screen that shows the player. */
    static BaseAct activity;
    /** The list that plays, and the playing song's index in it. */
    public static ArrayList<AudioCls> alPlayList = new ArrayList<AudioCls>();
    /**
     * -1 until playSongs sets it; prepareSong indexes alPlayList with it, so it must be in range
     * by then.
     */
    public static int iPlayIndex = -1;

    /**
     * Cleared by prepareSong; while false, playMusic, seeking and updateProgress leave the player
     * alone.
     */
    boolean isPrepared = false;
    /**
     * Path of the downloaded copy when the song's download is complete, else null so that the
     * remote link streams.
     */
    String strLocalSongURL;
    Utilities mUtilities;
    AdView mAdView;
    RecyclerView rclvwMoreApps;
    Handler handler = new Handler();
    /**
     * Seconds still to count before the song starts; reset to DOWN_TIMER_SECONDS for each new
     * song.
     */
    int iDownTimer = DOWN_TIMER_SECONDS;
    Runnable adsTimerTask;
    final Runnable progressUpdater = new ProgressUpdater();
    ArrayList<HomeItemCls> homeItems;
    ArrayList<MoreAppsCls> moreApps;
    TextView txtvwHeaderTitle, txtvwSongTitle, txtvwCurrTime, txtvwTotalTime;
    ImageView imgvwPlayPause, imgvwRepeat, imgvwDownload;
    SeekBar seekBar;
    SearchView searchView;
    /**
     * True once bindService succeeded, so startOnPrepared binds at most once and onDestroy unbinds
     * only what was bound.
     */
    boolean notificationBound = false;
    final NotificationServiceConnection notificationConnection = new NotificationServiceConnection(this);

    /**
     * Must be called before this screen is created; the entity is shared by every instance and by
     * NotificationService.
     */
    public static void initBaseEnt(BaseEnt baseEnt) {
        BaseAct.baseEnt = baseEnt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that static helpers such as showToast reach this instance already during
        // setup.
        activity = this;
        setContentView(baseEnt.res_layout_base_screen);
        mUtilities = new Utilities(this);

        File folder = new File(new DownloadHelper(this).getStrDefaultFolder());
        // Records whether the download folder exists or could be made; the DownloadManager is
        // created whatever the result.
        AppConstants.isDownloadDirPathSet = folder.exists() || folder.mkdirs();
        // Kept from an earlier instance when there is one, so downloads on its single worker
        // thread go on running.
        if (downloadManager == null) {
            downloadManager = new DownloadManager(folder.getPath());
        }

        Toolbar toolbar = (Toolbar) findViewById(baseEnt.res_id_toolbar);
        toolbar.setBackgroundColor(baseEnt.action_bar_color);
        toolbar.setTitle(baseEnt.strBaseTitle);
        toolbar.setLogo(baseEnt.res_drawable_base_logo);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(baseEnt.res_drawable_menu_icon);
        toolbar.setNavigationOnClickListener(new MenuButtonListener());
        txtvwHeaderTitle = (TextView) findViewById(baseEnt.res_id_txtvwHeaderTitle);
        // When search is off the view is hidden and searchView stays null, which openItem checks
        // before clearing the query.
        findViewById(baseEnt.res_toolbar_search).setVisibility(baseEnt.searchRequired ? View.VISIBLE : View.GONE);
        if (baseEnt.searchRequired) {
            searchView = (SearchView) findViewById(baseEnt.res_toolbar_search);
            searchView.setOnQueryTextListener(new SearchListener());
        }

        setupPlayerBar();
        // Read from the start intent before setupMoreApps, which hides the carousel when this is
        // null or empty.
        moreApps = getIntent().getParcelableArrayListExtra(MORE_APPS_LIST);
        setupMoreApps();
        setupBanner();
        openItems(getIntent());
        // Arms the first interstitial after AppConstants.iAdsAfterTimeLimit seconds, when
        // interstitials are active.
        startAdsTimer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls return the newest intent rather than the one that
        // created the screen.
        setIntent(intent);
        openItems(intent);
    }

    /** Takes the intent's items, else the shared ones, and opens the one that it names. */
    void openItems(Intent intent) {
        // Items in the intent win; without them the shared BaseActivity.alHomeItems list is used.
        // With an empty list nothing opens and the shown fragment stays.
        homeItems = intent.getParcelableArrayListExtra(HOME_ITEMS_LIST);
        if (homeItems == null) {
            homeItems = alHomeItems;
        }
        if (homeItems != null && !homeItems.isEmpty()) {
            // For example, FIRST_FRAGMENT_INDEX 2 opens homeItems.get(2); the index must lie
            // within the list.
            openItem(intent.getIntExtra(FIRST_FRAGMENT_INDEX, 0));
        }
    }

    void showMenu() {
        // Titles keep list order, so the dialog position that MenuItemListener passes to openItem
        // is the homeItems index.
        String[] titles = new String[homeItems.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = homeItems.get(i).getStrTitleText();
        }
        new AlertDialog.Builder(this).setItems(titles, new MenuItemListener()).show();
    }

    /** The toolbar's menu button lists the items. */
    class MenuButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showMenu();
        }
    }

    /** The chosen item of the menu opens. */
    class MenuItemListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            openItem(which);
        }
    }

    /**
     * Shows a fragment item's fragment with its songs, starts an activity item, asks the
     * streaming quality or shares the app; any other item finishes this screen.
     */
    void openItem(int index) {
        // index must be within homeItems; the checks below act on the first kind of item that
        // applies.
        HomeItemCls item = homeItems.get(index);
        if (item.getItemFragment() != null) {
            Fragment fragment;
            try {
                // The fragment class needs a public no-argument constructor; if creating it fails,
                // the error is rethrown as IllegalStateException.
                fragment = (Fragment) item.getItemFragment().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            Bundle arguments = new Bundle();
            // The item's songs reach the fragment as its AUDIO_LIST argument.
            arguments.putParcelableArrayList(AUDIO_LIST, item.getAlAudio());
            fragment.setArguments(arguments);
            txtvwHeaderTitle.setText(item.getStrTitleText());
            if (searchView != null) {
                // Clears the previous list's search text so the new fragment starts unfiltered;
                // false means the cleared query is not submitted.
                searchView.setQuery("", false);
            }
            // commitAllowingStateLoss still swaps the fragment when the tap or new intent comes
            // after the state was saved; that change is then lost if the screen is restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(baseEnt.res_id_frmlayMainLayout, fragment).commitAllowingStateLoss();
        } else if (item.getItemActivity() != null) {
            startActivity(new Intent(this, item.getItemActivity()));
        } else if (item.isSettingRequired()) {
            showStreamingQualityDialog();
        } else if (item.isShareAppRequired()) {
            shareApp();
        } else {
            // An item with no fragment, no activity and neither flag acts as an exit entry.
            finish();
        }
    }

    /** The shown fragment when it lists songs, else null. */
    SongFilter shownSongList() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(baseEnt.res_id_frmlayMainLayout);
        // Only a fragment that implements SongFilter takes part in search and refresh.
        return fragment instanceof SongFilter ? (SongFilter) fragment : null;
    }

    /** Passes the search text to the shown fragment when it filters its songs. */
    void filterShownSongs(String text) {
        SongFilter list = shownSongList();
        if (list != null) {
            list.filter(text);
        }
    }

    /** The toolbar's search: each change of the text narrows the shown list. */
    class SearchListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String query) {
            filterShownSongs(query);
            // Takes focus off the search field after a submit; the list was already filtered on
            // each change of the text.
            searchView.clearFocus();
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            filterShownSongs(newText);
            // Returning true tells the SearchView that the change was handled.
            return true;
        }
    }

    void showStreamingQualityDialog() {
        // The saved choice is checked in advance; -1 leaves no option checked.
        new AlertDialog.Builder(this).setTitle("Select Streaming Quality")
                .setSingleChoiceItems(StreamingQualityOptionsItems, getStreamingQualitySavedIndex(), new StreamingQualityClickListener(this))
                .setNegativeButton("Cancel", new StreamingQualityCancelListener(this)).show();
    }

    void onStreamingQualityOptionClicked(int index) {
        // The label is saved rather than the index, and getStreamingQualitySavedIndex finds its
        // position again by matching the text.
        mUtilities.saveInPreferences(STREAMING_QUALITY, StreamingQualityOptionsItems[index]);
        showToast("Streaming quality set to " + StreamingQualityOptionsItems[index]);
    }

    /** The saved quality's index in StreamingQualityOptionsItems, or -1 when none is saved. */
    int getStreamingQualitySavedIndex() {
        String quality = mUtilities.getFromPreferences(STREAMING_QUALITY, "");
        for (int i = 0; i < StreamingQualityOptionsItems.length; i++) {
            // The match ignores case, so a saved "high" finds "HIGH"; an empty or unknown value
            // gives -1.
            if (StreamingQualityOptionsItems[i].equalsIgnoreCase(quality)) {
                return i;
            }
        }
        return -1;
    }

    void shareApp() {
        // The MIME type and all share texts come from baseEnt; the chooser lets the user pick
        // which app shares.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(baseEnt.SHARE_TYPE);
        share.putExtra(Intent.EXTRA_SUBJECT, baseEnt.EXTRA_SUBJECT);
        share.putExtra(Intent.EXTRA_TEXT, baseEnt.EXTRA_TEXT);
        share.putExtra(Intent.EXTRA_TITLE, baseEnt.EXTRA_TITLE);
        startActivity(Intent.createChooser(share, baseEnt.CHOOSER_TITLE));
    }

    void setupPlayerBar() {
        txtvwSongTitle = (TextView) findViewById(baseEnt.res_id_txtvwSongTitle);
        txtvwCurrTime = (TextView) findViewById(baseEnt.res_id_txtvwCurrTime);
        txtvwTotalTime = (TextView) findViewById(baseEnt.res_id_txtvwTotalTime);
        imgvwPlayPause = (ImageView) findViewById(baseEnt.res_id_imgvwPlayPause);
        imgvwRepeat = (ImageView) findViewById(baseEnt.res_id_imgvwRepeat);
        imgvwDownload = (ImageView) findViewById(baseEnt.res_id_imgvwDownload);
        seekBar = (SeekBar) findViewById(baseEnt.res_id_seekbar);
        // A local variable, since the share button never changes after setup.
        ImageView imgvwShare = (ImageView) findViewById(baseEnt.res_id_imgvwShare);

        txtvwSongTitle.setOnClickListener(new SongTitleListener());
        imgvwPlayPause.setOnClickListener(new PlayPauseListener());
        findViewById(baseEnt.res_id_imgvwNext).setOnClickListener(new NextListener());
        findViewById(baseEnt.res_id_imgvwPrev).setOnClickListener(new PreviousListener());
        seekBar.setOnSeekBarChangeListener(new SeekListener());
        // Hidden buttons still get their listeners; they just cannot be tapped while hidden.
        imgvwRepeat.setVisibility(baseEnt.Song_Repeat_Required ? View.VISIBLE : View.GONE);
        imgvwRepeat.setOnClickListener(new RepeatListener());
        imgvwShare.setVisibility(baseEnt.Share_Required ? View.VISIBLE : View.GONE);
        imgvwShare.setOnClickListener(new ShareListener());
        imgvwDownload.setOnClickListener(new DownloadListener());
        // Fills the bar from the static song state, so a recreated screen shows whatever is
        // already playing.
        showSong();
    }

    /** The bar's song title opens the player screen. */
    class SongTitleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            openPlayer();
        }
    }

    /** The bar's play/pause button. */
    class PlayPauseListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            playMusic();
        }
    }

    /** The bar's next button. */
    class NextListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            playNextSong();
        }
    }

    /** The bar's previous button. */
    class PreviousListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            playPreviousSong();
        }
    }

    /** The bar's repeat button: all, one song, off, and round again. */
    class RepeatListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Cycles 0, 1, 2, 0; for example, from 2 (off) a tap gives (2 + 1) % 3 = 0, repeat
            // all.
            repeatFlag = (repeatFlag + 1) % 3;
            imgvwRepeat.setImageResource(getRepeatImage());
            showToast(repeatFlag == 0 ? " Repeat All" : repeatFlag == 1 ? " Repeat One song" : " Repeat Off");
        }
    }

    /** The bar's share button. */
    class ShareListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            shareApp();
        }
    }

    /** The bar's download button downloads the song that plays. */
    class DownloadListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Does nothing before a song has been prepared.
            if (strSongURL != null) {
                downloadMusic(strSongURL);
                showToast("Download Started..");
                // Hidden at once; showSong then keeps it hidden while the link is queued, running
                // or complete.
                imgvwDownload.setVisibility(View.INVISIBLE);
            }
        }
    }

    int getRepeatImage() {
        return repeatFlag == 0 ? baseEnt.res_drawable_repeatAll
                : repeatFlag == 1 ? baseEnt.res_drawable_repeatOne : baseEnt.res_drawable_repeatOff;
    }

    /** Shows the song's title, its play state and whether it can still be downloaded, also in the shown list. */
    void showSong() {
        // Reads only static state and this screen's views, so it works after prepareSong,
        // playMusic or the end of a song.
        txtvwSongTitle.setText(songName);
        imgvwPlayPause.setImageResource(bSongPlaying ? baseEnt.res_drawable_pauseIcon : baseEnt.res_drawable_playIcon);
        imgvwRepeat.setImageResource(getRepeatImage());
        // Visible only when there is a song and DownloadManager.getStatus returns null: not
        // queued, not running and no file in the download folder.
        imgvwDownload.setVisibility(strSongURL != null && downloadManager.getStatus(strSongURL) == null
                ? View.VISIBLE : View.INVISIBLE);
        SongFilter list = shownSongList();
        if (list != null) {
            // Lets the shown list bring itself up to date with the new playing state.
            list.refresh();
        }
    }

    void openPlayer() {
        // Does nothing until a song has been prepared.
        if (songName != null) {
            Intent intent = new Intent(this, PlayerAct.class);
            intent.putExtra("SONG_TITLE", songName);
            // The player screen gets the title and the drawable id for the current repeat mode.
            intent.putExtra("REPEAT_IMAGE", getRepeatImage());
            startActivity(intent);
        }
    }

    void updateProgress() {
        // The bar's maximum, position and times are updated only once the player is prepared;
        // before that they keep their last values while the loop goes on.
        if (mediaPlayer != null && isPrepared) {
            seekBar.setMax(mediaPlayer.getDuration());
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            if (downTimerTask == null) { // the down timer's "Buffering N" stays while it counts
                txtvwCurrTime.setText(getTime(mediaPlayer.getCurrentPosition()));
            }
            // For example, a duration of 245000 ms shows as 04:05.
            txtvwTotalTime.setText(getTime(mediaPlayer.getDuration()));
        }
        // Removing first keeps exactly one tick pending, so calls from several places still
        // refresh the bar once a second, not faster.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 1000);
    }

    /** Shows the song's progress each second. */
    class ProgressUpdater implements Runnable {
        @Override
        public void run() {
            updateProgress();
        }
    }

    class SeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // fromUser skips changes made by updateProgress's own setProgress, which would
            // otherwise seek the player to where it already is.
            if (fromUser && mediaPlayer != null && isPrepared) {
                // Shows the new time at once instead of waiting for the next tick.
                mediaPlayer.seekTo(progress);
                txtvwCurrTime.setText(getTime(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
        }
    }

    /** "mm:ss" for a time in milliseconds. */
    public static String getTime(int millis) {
        // Integer division drops the milliseconds, so 125999 ms gives 125 s, which is 02:05;
        // minutes are not turned into hours, so 3725000 ms shows as 62:05.
        int seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static void showToast(String text) {
        // Needs a BaseAct to have been created, since the toast uses the latest one as its
        // context.
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    /** Plays the list from the song at index. */
    public static void playSongs(ArrayList<AudioCls> songs, int index) {
        // The given list itself becomes the play list; index must be within it, and a BaseAct must
        // exist to prepare the song.
        alPlayList = songs;
        iPlayIndex = index;
        activity.prepareSong();
    }

    void prepareSong() {
        // Link, title and state switch before the player resets, so the bar shows the new song
        // while it prepares.
        AudioCls song = alPlayList.get(iPlayIndex);
        strSongURL = song.getStrSLink();
        songName = song.getStrTitle();
        strSongTitle = song.getStrTitle();
        // Cancels the previous song's countdown so it cannot start the new song early.
        resetDownTimer();
        isPrepared = false;
        bSongPlaying = false;
        bSongPaused = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // reset returns the existing player to its idle state so setDataSource may be called
            // again; a new player is made only the first time.
            mediaPlayer.reset();
        }
        // A completed download plays from its file in the download folder; anything else streams
        // from the link.
        strLocalSongURL = checkLocalFile() ? downloadManager.getFile(strSongURL).getPath() : null;
        try {
            mediaPlayer.setDataSource(strLocalSongURL != null ? strLocalSongURL : strSongURL);
            // Listeners are set again after each reset.
            mediaPlayer.setOnPreparedListener(new SongPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener());
            // Returns at once; the prepared listener carries on once the player is ready.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // When setDataSource or prepareAsync throws, isPrepared stays false, so play, seek and
            // progress leave the player alone.
            MyLog.e("BaseAct", "cannot play " + strSongURL + ": " + e);
            showToast(AppConstants.ServerErrorMessage);
        }
        // Runs after a failure too, so the bar still shows the new title.
        showSong();
    }

    /** True when the playing song has been downloaded. */
    boolean checkLocalFile() {
        // True only when no download of the link is queued or running and its file exists in the
        // download folder, as DownloadManager.getStatus decides.
        return strSongURL != null && downloadManager.getStatus(strSongURL) == DownloadManager.Status.COMPLETE;
    }

    void resetDownTimer() {
        handler.removeCallbacks(downTimerTask);
        downTimerTask = null;
        iDownTimer = DOWN_TIMER_SECONDS;
    }

    /** Counts the buffering seconds down, then starts the song. */
    void startDownTimer() {
        // Each call shows the count left and lowers it, so from 5 the text reads Buffering 5 down
        // to Buffering 1, and the call that finds 0 starts the song.
        if (iDownTimer > 0) {
            txtvwCurrTime.setText("Buffering " + iDownTimer);
            iDownTimer--;
            // Kept in the static field so resetDownTimer can cancel it and updateProgress leaves
            // the countdown text in place.
            downTimerTask = new DownTimerTask(this);
            handler.postDelayed(downTimerTask, 1000);
        } else {
            downTimerTask = null;
            startOnPrepared();
        }
    }

    void startOnPrepared() {
        // Only valid on a prepared player; playMusic checks isPrepared before calling this.
        mediaPlayer.start();
        bSongPlaying = true;
        bSongPaused = false;
        showSong();
        updateProgress();
        if (baseEnt.Song_Notification_Required && !notificationBound) {
            // BIND_AUTO_CREATE creates the notification service if needed; the result is kept so a
            // later song does not bind again and onDestroy can unbind.
            notificationBound = bindService(new Intent(this, NotificationService.class),
                    notificationConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /** The song has ended. */
    class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer player) {
            onSongCompleted();
        }
    }

    void onSongCompleted() {
        bSongPlaying = false;
        // Repeat one prepares the same index again; repeat all, or any song before the last, moves
        // on through playNextSong, which wraps; otherwise playback stops after the last song and
        // only the bar refreshes.
        if (repeatFlag == 1) {
            prepareSong();
        } else if (iPlayIndex < alPlayList.size() - 1 || repeatFlag == 0) {
            playNextSong();
        } else {
            showSong();
        }
    }

    /** Pauses the playing song, or plays the paused or waiting one. */
    public static void playMusic() {
        // Taps before the song is prepared are ignored.
        if (mediaPlayer == null || !activity.isPrepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            bSongPlaying = false;
            bSongPaused = true;
            activity.showSong();
        } else {
            // A tap during the buffering countdown cancels it and starts the song at once.
            activity.resetDownTimer();
            activity.startOnPrepared();
        }
    }

    /** The next song; after the last one, the first only when the whole list repeats. */
    public static void playNextSong() {
        // With an empty play list nothing changes.
        if (alPlayList.isEmpty()) {
            return;
        }
        // With 3 songs, index 1 moves to 2; at index 2 repeat all wraps to 0, and the other modes
        // show a toast and leave the player as it is.
        if (iPlayIndex < alPlayList.size() - 1) {
            iPlayIndex++;
        } else if (repeatFlag == 0) {
            iPlayIndex = 0;
        } else {
            showToast("This is the last song");
            return;
        }
        activity.prepareSong();
    }

    /** The previous song; before the first one, the last only when the whole list repeats. */
    public static void playPreviousSong() {
        if (alPlayList.isEmpty()) {
            return;
        }
        if (iPlayIndex > 0) {
            iPlayIndex--;
        } else if (repeatFlag == 0) {
            // Wraps to size - 1 only when the whole list repeats.
            iPlayIndex = alPlayList.size() - 1;
        } else {
            showToast("This is the first song");
            return;
        }
        activity.prepareSong();
    }

    public static void downloadMusic(String url) {
        // Does nothing for a link DownloadManager already knows: queued, running, or with its file
        // present.
        downloadManager.download(url);
    }

    void pauseAllDownloads() {
        // Cancels queued and running downloads; a running one stops after its next read and its
        // partial file is deleted.
        downloadManager.pauseAll();
    }

    void setupBanner() {
        // Needs both the screen's own setting and the global switch.
        if (baseEnt.Admob_Banner_Required && AppConstants.bAdMobBannerActive) {
            LinearLayout layout = (LinearLayout) findViewById(baseEnt.res_id_adview);
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            // A banner id saved in preferences under ADMOB_BANNER_ID takes precedence over the one
            // in AppConstants.
            mAdView.setAdUnitId(mUtilities.getFromPreferences("ADMOB_BANNER_ID", AppConstants.ADMOB_BANNER_AD_UNIT_ID));
            layout.addView(mAdView);
            // Set before loadAd so the first result reaches the listener.
            mAdView.setAdListener(new BannerAdListener(this, mAdView, layout));
            mAdView.loadAd(new AdRequest.Builder().build());
        }
    }

    void startAdsTimer() {
        // With interstitials off, no timer is armed and AdsTimerTask never runs.
        if (AppConstants.bAdMobInterstitialsActive) {
            // Removing the old task first keeps at most one ad timer pending, since AdsTimerTask
            // calls back here to rearm while the app is in the background.
            handler.removeCallbacks(adsTimerTask);
            adsTimerTask = new AdsTimerTask(this);
            // With iAdsAfterTimeLimit 60 the delay is 60000 ms; multiplying by 1000L does the sum
            // in long.
            handler.postDelayed(adsTimerTask, AppConstants.iAdsAfterTimeLimit * 1000L);
        }
    }

    void showAdmobinterstitials() {
        // runOnUiThread runs the task at once when already on the UI thread, and otherwise posts
        // it there.
        runOnUiThread(new InterstitialLoadTask(this));
    }

    boolean isAppInForeground() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The app counts as in front only when a process named after this package has
                // foreground importance; a null process list counts as background.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.processName.equals(getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    void setupMoreApps() {
        View button = findViewById(baseEnt.res_id_relativelayoutMoreappsbtn);
        rclvwMoreApps = (RecyclerView) findViewById(baseEnt.res_id_rclvwMoreApps);
        // The button and the carousel are hidden when the setting is off or no entries came with
        // the intent.
        if (!baseEnt.More_Apps_Corousel_Required || moreApps == null || moreApps.isEmpty()) {
            button.setVisibility(View.GONE);
            rclvwMoreApps.setVisibility(View.GONE);
            return;
        }
        // A horizontal row with one icon per entry.
        rclvwMoreApps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rclvwMoreApps.setAdapter(new MoreAppsAdapter());
        button.setOnClickListener(new MoreAppsButtonListener());
    }

    /** The more-apps button shows the carousel, fading in, or hides it. */
    class MoreAppsButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (rclvwMoreApps.getVisibility() == View.VISIBLE) {
                rclvwMoreApps.setVisibility(View.GONE);
            } else {
                // A 300 ms fade-in; INVISIBLE keeps the carousel's space while it runs, and
                // MoreAppsAnimationListener handles the animation's events.
                Animation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                animation.setAnimationListener(new MoreAppsAnimationListener(BaseAct.this));
                rclvwMoreApps.setVisibility(View.INVISIBLE);
                rclvwMoreApps.startAnimation(animation);
            }
        }
    }

    void askToOpenMoreApp(MoreAppsCls app) {
        // Asks before leaving the app; Yes hands the entry's app link to OpenLinkClickListener.
        new AlertDialog.Builder(this).setTitle(app.getStrAppName())
                .setMessage("Do you want to open " + app.getStrAppName() + "?")
                .setPositiveButton("Yes", new OpenLinkClickListener(this, app.getStrAppLink()))
                .setNegativeButton("No", null).show();
    }

    /** A tap on a more-apps icon asks to open that app. */
    class MoreAppListener implements View.OnClickListener {
        final MoreAppsCls app;

        MoreAppListener(MoreAppsCls app) {
            this.app = app;
        }

        @Override
        public void onClick(View v) {
            askToOpenMoreApp(app);
        }
    }

    class MoreAppsHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        MoreAppsHolder(View itemView) {
            super(itemView);
            // The icon's view id comes from baseEnt, like the item layout.
            icon = (ImageView) itemView.findViewById(baseEnt.res_id_imgvwMoreAppsIcon);
        }
    }

    class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsHolder> {
        @Override
        public MoreAppsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MoreAppsHolder(LayoutInflater.from(parent.getContext())
                    .inflate(baseEnt.res_layout_more_apps_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MoreAppsHolder holder, int position) {
            final MoreAppsCls app = moreApps.get(position);
            // Each bind starts a Picasso load into the recycled view, with the base logo as
            // placeholder while the icon loads.
            new PicassoHelper(BaseAct.this, holder.icon, app.getStrTLink(), baseEnt.res_drawable_base_logo).apply();
            // A new listener on each bind, so a recycled view opens the entry now at its position.
            holder.itemView.setOnClickListener(new MoreAppListener(app));
        }

        @Override
        public int getItemCount() {
            // moreApps is not null here because the adapter is set only when the list has entries.
            return moreApps.size();
        }
    }

    @Override
    public void onBackPressed() {
        // With Exit_From_Here, back first asks for confirmation and the dialog's listeners handle
        // each answer; otherwise back works as usual.
        if (baseEnt.Exit_From_Here) {
            new AlertDialog.Builder(this).setTitle(baseEnt.strBaseTitle)
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes. Exit", new ExitConfirmClickListener(this))
                    .setNegativeButton("No. Continue", new ExitContinueClickListener(this))
                    .setOnCancelListener(new ExitCancelListener(this)).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.getInstance(this).onStart(AppConstants.Google_Analytics_ID, "Base");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // mAdView exists only when setupBanner created it; on return to the screen the banner
        // loads again with a new listener.
        if (mAdView != null) {
            mAdView.setAdListener(new ReloadedBannerAdListener(this));
            mAdView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads may show only while a screen is in front; onPause clears this.
        bShowAds = true;
        // Makes this instance the one that the static player calls use.
        activity = this;
        // Playback may have changed while another screen was in front, so the bar refreshes and
        // the one-second loop starts again.
        showSong();
        updateProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bShowAds = false;
        // Stops the progress loop while the screen is hidden; onResume starts it again.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    protected void onStop() {
        AnalyticsHelper.getInstance(this).onStop("Base");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops every pending progress tick, countdown step and ad timer on this handler so none
        // runs against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        // Unbinds only a connection that was bound, since unbinding one that is not bound throws.
        if (notificationBound) {
            unbindService(notificationConnection);
        }
        super.onDestroy();
    }
}
