/*
 * Shows the now-playing screen for a player whose state lives in static fields of BaseAct, using
 * the layout, view ids, drawables and native-ad layout ids carried by a PlayerEnt handed over
 * through initBaseEnt before launch. onCreate copies that entity, reads the song title and repeat
 * icon from intent extras, then setupViews binds the controls to BaseAct actions and starts a
 * once-per-second loop that mirrors the media player's position into the seek bar and time labels.
 * setupViews then resolves the ad ids and, when native ads are enabled, requests an app-install
 * ad. An install failure requests a content ad and a content failure requests an install ad again,
 * with the ad that loads replacing whatever is in the placeholder frame.
 */
package com.brabelor.musiclib.v2;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.entity.PlayerEnt;

import java.util.List;

public class PlayerAct extends AppCompatActivity {
    /**
     * Shared by all instances; onCreate dereferences what it copies from here, so initBaseEnt has
     * to run before the activity starts.
     */
    private static PlayerEnt playerEnt;
    /**
     * True only between onResume and onPause, so other code can tell whether this screen is in
     * front.
     */
    public static boolean bPlayerVisible = false;
    /**
     * Created without a Looper argument on the thread that builds the activity, so posted ticks
     * run on the UI thread and may touch views.
     */
    Handler handler = new Handler();
    /**
     * Replaced on every tick, so it always names the one runnable still pending; removing it stops
     * the loop.
     */
    Runnable progressUpdater;
    String strSongTitle;
    private TextView tvCurrentTime, tvTotalTime;
    private ImageView ivPlayPause, ivRepeat;
    private SeekBar sbPlayer;
    private PlayerEnt mPlayerEnt;
    Utilities mUtilities;
    String strNativeId, strAppId;
    FrameLayout frameLayout;
    NativeContentAdView adViewContent;
    NativeAppInstallAdView adViewInstall;
    ProgressBar pbLoader;
    /**
     * Repeat icon taken from the REPEAT_IMAGE extra; 0 means the layout's own icon is left in
     * place.
     */
    int res_id = 0;


    public static void initBaseEnt(PlayerEnt playerEnt) {
        PlayerAct.playerEnt = playerEnt;
    }

    /**
     * Runs only when online and an ad unit id was resolved in setupViews, so it must be called
     * after that lookup.
     */
    final void loadNativeInstallAds() {

        if (mUtilities.isOnline() && strNativeId != null) {

            frameLayout = (FrameLayout) findViewById(mPlayerEnt.nativeAdvanceEnt.fl_adplaceholder);
             // Inflated with no parent because it is attached to the placeholder frame only after
             // an ad arrives.
             adViewInstall = (NativeAppInstallAdView) getLayoutInflater().inflate(mPlayerEnt.nativeAdvanceEnt.layout_ad_app_install, null);

            AdLoader.Builder builder = new AdLoader.Builder(this, strNativeId);


            // Video ads in the install format start muted so they do not play over the song.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    populateAppInstallAdView(ad, adViewInstall);
                    // Clearing first keeps a single ad in the frame even when an earlier request
                    // already filled it.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adViewInstall);

                    AnalyticsHelper.getInstance(PlayerAct.this).TrackEvent("Player Screen Native Advance Ads", "Native Advance Install Ad Loaded", "Native Advance Install Ad Loaded",null);

                    // The loader is hidden only once an ad is actually on screen.
                    if (pbLoader != null)
                        pbLoader.setVisibility(View.INVISIBLE);


                }
            });

            // On failure the content format is tried next; its own failure handler calls back
            // here, so requests keep switching formats while both fail.
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loadNativeContentAds();

                    AnalyticsHelper.getInstance(PlayerAct.this).TrackEvent("Player Screen Native Advance Ads", "Native Advance Install Ad failed : " + errorCode, "Native Advance Install Ad failed : " + errorCode,null);



                }
            }).build().loadAd(new AdRequest.Builder().build());

        }

    }

    /**
     * Registers each asset view from the nativeAdvanceEnt ids, fills the required text and icon,
     * hides optional assets that are null, picks video or still image, and hands the ad to the
     * view last.
     */
    final void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        VideoController vc = nativeAppInstallAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {

                super.onVideoEnd();
            }
        });

        MediaView mediaView = (MediaView) adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_mediaview);
        adView.setHeadlineView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_headline));
        adView.setImageView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_image));
        adView.setBodyView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_body));
        adView.setCallToActionView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_price));
        adView.setStarRatingView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_stars));
        adView.setStoreView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        // Only the first image is shown; with an empty list the image view keeps whatever the
        // inflated layout had.
        List<NativeAd.Image> images = nativeAppInstallAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Optional assets may be missing, so check before displaying them.
        if (nativeAppInstallAd.getPrice() == null) {
            // INVISIBLE rather than GONE, so a missing price leaves its space and the layout does
            // not shift.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        // Store name is optional, handled the same way as the price.
        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        // Star rating is optional; the value is converted to float for the RatingBar.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // With video, the media view is registered and shown and the image view removed from
        // layout; otherwise the reverse.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            adView.getImageView().setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else {
            adView.getImageView().setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAppInstallAd);
    }


    /**
     * Same flow as the install variant but with no media view or video handling; only the logo is
     * treated as optional.
     */
    final void populateContentAdView(NativeContentAd nativeContentAd,
                                     NativeContentAdView adView) {

        adView.setHeadlineView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appcontent_headline));
        adView.setImageView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appcontent_image));
        adView.setBodyView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appcontent_body));
        adView.setCallToActionView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appcontent_call_to_action));
        adView.setLogoView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // First image only; an empty list leaves the image view untouched.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // A missing logo keeps its space as INVISIBLE.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }


        // Called after every asset view is registered so the ad is bound to the finished view.
        adView.setNativeAd(nativeContentAd);
    }


    /**
     * Each tick schedules the next one a second ahead, then copies the media player's position and
     * duration in milliseconds into the seek bar and labels and syncs the play/pause icon.
     */
    final void seekbarPlayingTimeUpdater() {
        progressUpdater = new Runnable() {

            public void run() {
                seekbarPlayingTimeUpdater();

            }
        };
        // Posting happens before the view updates, so the loop stays alive even if an update below
        // throws. Only removeCallbacks in the close and back handlers and in onDestroy stops it.
        handler.postDelayed(progressUpdater, 1000);

        // If progress ever exceeds max the bar drops to a 1000-step scale at 0 instead of tracking
        // the player.
        if (sbPlayer.getProgress() <= sbPlayer.getMax()) {

            // Progress and max are only taken from the player while BaseAct reports a song
            // playing, so a paused song keeps its last position.
            if (BaseAct.bSongPlaying) {
                sbPlayer.setProgress(BaseAct.mediaPlayer.getCurrentPosition());
                sbPlayer.setMax(BaseAct.mediaPlayer.getDuration());
            }

            if (BaseAct.mediaPlayer != null) {
                // Once position reaches duration, for example 180000 of 180000, both labels show
                // getTime(0) rather than a finished time.
                if (BaseAct.mediaPlayer.getCurrentPosition() < BaseAct.mediaPlayer.getDuration()) {
                    tvCurrentTime.setText(BaseAct.getTime(BaseAct.mediaPlayer
                            .getCurrentPosition()));
                    tvTotalTime.setText(BaseAct.getTime(BaseAct.mediaPlayer
                            .getDuration()));
                } else {
                    tvCurrentTime.setText(BaseAct.getTime(0));
                    tvTotalTime.setText(BaseAct.getTime(0));
                }
            }

        } else {
            sbPlayer.setMax(1000);
            sbPlayer.setProgress(0);
        }

        // Icon always follows isPlaying; when not playing and not paused, the song is treated as
        // stopped and the bar is reset to 0 of 1000.
        if (BaseAct.mediaPlayer != null) {
            if (BaseAct.mediaPlayer.isPlaying()) {
                ivPlayPause.setImageResource(mPlayerEnt.res_drawable_pauseIcon);
            } else {
                ivPlayPause.setImageResource(mPlayerEnt.res_drawable_playIcon);
                if (!BaseAct.bSongPaused) {
                    sbPlayer.setMax(1000);
                    sbPlayer.setProgress(0);
                }
            }
        } else {
            // With no player at all, the bar resets unless BaseAct marks a pause.
            if (!BaseAct.bSongPaused) {
                sbPlayer.setMax(1000);
                sbPlayer.setProgress(0);
            }
        }
    }

    /**
     * Looks up every control from the PlayerEnt ids, wires clicks to BaseAct, starts the refresh
     * loop and then the ads; it relies on setContentView, strSongTitle and res_id already being
     * set in onCreate.
     */
    private void setupViews() {

        final TextView tvSongTitle = (TextView) findViewById(mPlayerEnt.res_id_tv_song_title);
        final ImageView ivClose = (ImageView) findViewById(mPlayerEnt.res_id_iv_close);
        ivPlayPause = (ImageView) findViewById(mPlayerEnt.res_id_iv_play_pause);
        ImageView ivPrevious = (ImageView) findViewById(mPlayerEnt.res_id_iv_previous);
        sbPlayer = (SeekBar) findViewById(mPlayerEnt.res_id_seekbar);
        ImageView ivNext = (ImageView) findViewById(mPlayerEnt.res_id_iv_next);
        final ImageView ivDownload = (ImageView) findViewById(mPlayerEnt.res_id_iv_download);
        tvCurrentTime = (TextView) findViewById(mPlayerEnt.res_id_tv_current_time);
        tvTotalTime = (TextView) findViewById(mPlayerEnt.res_id_tv_total_time);
         pbLoader = (ProgressBar) findViewById(mPlayerEnt.res_id_pb_loader);
         ivRepeat = (ImageView) findViewById(mPlayerEnt.res_id_iv_repeat);


        // Lets the caller show the repeat mode that was active before this screen opened.
        if (res_id != 0) {
            ivRepeat.setImageResource(res_id);
        }
        // The download button is hidden when the current URL is complete, in progress or queued,
        // and shown for any other status; with no download manager it keeps the layout's
        // visibility.
        if (BaseAct.downloadManager != null) {
            if (BaseAct.downloadManager.getStatus(BaseAct.strSongURL) == DownloadManager.Status.COMPLETE) {
                ivDownload.setVisibility(View.INVISIBLE);

            } else if (BaseAct.downloadManager.getStatus(BaseAct.strSongURL) == DownloadManager.Status.IN_PROGRESS) {
                ivDownload.setVisibility(View.INVISIBLE);

            } else if (BaseAct.downloadManager.getStatus(BaseAct.strSongURL) == DownloadManager.Status.IN_QUEUE) {
                ivDownload.setVisibility(View.INVISIBLE);

            } else {
                ivDownload.setVisibility(View.VISIBLE);
            }
        }

        tvSongTitle.setText(strSongTitle);

        // Removing the pending tick before finish stops the loop from updating views of a closing
        // screen.
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handler.removeCallbacks(progressUpdater);
                finish();
            }
        });

        ivPrevious.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // BaseAct switches the song first, so songName already holds the new title when it
                // is read.
                BaseAct.playPreviousSong();
                tvSongTitle.setText(BaseAct.songName);
            }
        });

        ivPlayPause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The icon is chosen from bSongPlaying after BaseAct has acted, so it reflects the
                // new state.
                BaseAct.playMusic();
                ivPlayPause.setImageResource(BaseAct.bSongPlaying ? mPlayerEnt.res_drawable_pauseIcon : mPlayerEnt.res_drawable_playIcon);
            }
        });

        ivNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseAct.playNextSong();
                tvSongTitle.setText(BaseAct.songName);
            }
        });

        ivDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a download directory nothing is started and the user is only told to set
                // one.
                if (AppConstants.isDownloadDirPathSet) {
                    BaseAct.downloadMusic(BaseAct.strSongURL);
                    Toast.makeText(mPlayerEnt.context, "Download Started..", Toast.LENGTH_SHORT).show();
                    // Hidden once a download starts, so the same song cannot be started again from
                    // this screen.
                    ivDownload.setVisibility(View.GONE);
                } else {
                    Toast.makeText(mPlayerEnt.context, "Please set the Download Directory", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ivRepeat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cycles two modes: from 0 a tap gives 1 and repeat-one; from 1 a tap gives 2,
                // repeat-all, and a reset to 0 so the next tap returns to repeat-one. Any other
                // result after the increment changes nothing.
                BaseAct.repeatFlag++;
                switch (BaseAct.repeatFlag) {

                    case 1:
                        ivRepeat.setImageResource(mPlayerEnt.res_drawable_repeat_one);
                        BaseAct.showToast(" Repeat One song");
                        break;

                    case 2:
                        ivRepeat.setImageResource(mPlayerEnt.res_drawable_repeat_All);
                        BaseAct.showToast(" Repeat All");
                        BaseAct.repeatFlag = 0;

                        break;
                }
            }
        });

        // Started only after sbPlayer, the labels and ivPlayPause are assigned, since the first
        // tick reads them at once.
        seekbarPlayingTimeUpdater();

        // A compiled-in ad unit id wins over the stored preference; if both are null,
        // loadNativeInstallAds skips loading.
        if (AppConstants.ADMOB_NATIVE_AD_UNIT_ID != null) {
            strNativeId = AppConstants.ADMOB_NATIVE_AD_UNIT_ID;
        } else {
            strNativeId = mUtilities.getFromPreferences("ADMOB_NATIVE_ID", null);
        }

        if (AppConstants.ADMOB_APP_UNIT_ID != null) {
            strAppId = AppConstants.ADMOB_APP_UNIT_ID;
        } else {
            strAppId = mUtilities.getFromPreferences(AppConstants.ADMOB_APP_ID, null);
        }

        // Native ads are loaded only when this setting equals "true", ignoring case.
        if (AppConstants.NATIVE_ADVANCE_REQUIRED.equalsIgnoreCase("true")) {

            //Initializing mobile ad
            MobileAds.initialize(PlayerAct.this, strAppId);

            loadNativeInstallAds();

        }
    }


    /**
     * Shows the loader before the online check, so when offline the loader stays visible with no
     * request made.
     */
    public void loadNativeContentAds() {

        pbLoader.setVisibility(View.VISIBLE);
        if (mUtilities.isOnline()) {
            frameLayout = (FrameLayout) findViewById(mPlayerEnt.nativeAdvanceEnt.fl_adplaceholder);
         adViewContent = (NativeContentAdView) getLayoutInflater()
                    .inflate(mPlayerEnt.nativeAdvanceEnt.layout_ad_app_content, null);

            AdLoader.Builder builder = new AdLoader.Builder(this, strNativeId);

            // On success the content view is filled and replaces the placeholder's contents, then
            // the loader is hidden.
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {

                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    populateContentAdView(ad, adViewContent);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adViewContent);
                    if (pbLoader != null)
                        pbLoader.setVisibility(View.INVISIBLE);

                    AnalyticsHelper.getInstance(PlayerAct.this).TrackEvent("Player Screen Native Advance Ads", "Native Advance Content Ad Loaded", "Native Advance Content Ad Loaded",null);


                }
            });

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {



                    // The failure is logged before falling back to the install format.
                    AnalyticsHelper.getInstance(PlayerAct.this).TrackEvent("Player Screen Native Advance Ads", "Native Advance Content Ad failed : " + errorCode, "Native Advance Content Ad failed : " + errorCode,null);

                    loadNativeInstallAds();

                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onBackPressed() {
        // Same cleanup as the close button: the pending tick is removed before finishing.
        handler.removeCallbacks(progressUpdater);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick so no refresh runs after the activity is destroyed.
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance keeps its own reference to the static entity; the second check reads the
        // static again only if the first left the field null.
        if(playerEnt != null)
            mPlayerEnt = playerEnt;
        if(mPlayerEnt == null)
            mPlayerEnt = playerEnt;
        // Pointing the shared entity at this activity lets the toasts in the click handlers use it
        // as their context.
        mPlayerEnt.context = this;
        setContentView(mPlayerEnt.res_layout_player_screen);
        mUtilities = new Utilities(this);

        Bundle bundle = getIntent().getExtras();
        // Both extras are optional; a missing title leaves strSongTitle null and a missing icon
        // leaves res_id at 0.
        if (bundle != null && bundle.containsKey("SONG_TITLE")) {
            strSongTitle = bundle.getString("SONG_TITLE");
        }
        if (bundle != null && bundle.containsKey("REPEAT_IMAGE")){
            res_id = bundle.getInt("REPEAT_IMAGE");
        }

        if(strSongTitle!=null){
            mUtilities.showToast(strSongTitle);
        }


        // Runs last because it looks up views in the layout just set and reads the values taken
        // from the extras.
        setupViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turns BaseAct's ad flag off and marks this screen hidden while it is not in front.
        BaseAct.bShowAds = false;
        bPlayerVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns BaseAct's ad flag on and marks this screen visible while it is in front.
        BaseAct.bShowAds = true;
        bPlayerVisible = true;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Starts analytics tracking for this screen under the configured id; onStop ends it with
        // the same screen name.
        AnalyticsHelper.getInstance(this).onStart(
                AppConstants.Google_Analytics_ID, "Native Ads Player");
    }

    @Override
    public void onStop() {
        AnalyticsHelper.getInstance(this).onStop("Native Ads Player");
        super.onStop();
    }
}
