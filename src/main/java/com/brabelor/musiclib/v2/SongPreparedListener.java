/*
 * Runs when the media player finishes preparing a song. It marks the activity as prepared, resets
 * the down timer and chooses between starting playback now and starting the down timer. It then
 * logs two analytics events with the song title.
 */
package com.brabelor.musiclib.v2;

import android.media.MediaPlayer;
import android.os.Environment;

import com.brabelor.musiclib.helper.AnalyticsHelper;

class SongPreparedListener implements MediaPlayer.OnPreparedListener {
    final BaseAct activity;
    
    SongPreparedListener(final BaseAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        this.activity.isPrepared = true;
        this.activity.resetDownTimer();
        // Playback starts at once for a local file, for a URL under external storage, or when the
        // saved quality index is above 0. For example, a remote URL with index 0 goes to
        // startDownTimer, while the same URL with index 2 starts at once.
        if (!this.activity.checkLocalFile()) {
            if (this.activity.strLocalSongURL != null) {
                if (this.activity.strLocalSongURL.contains(Environment.getExternalStorageDirectory().toString())) {
                    this.activity.startOnPrepared();
                }
                else if (this.activity.getStreamingQualitySavedIndex() > 0) {
                    this.activity.startOnPrepared();
                }
                else {
                    this.activity.startDownTimer();
                }
            }
            else if (this.activity.getStreamingQualitySavedIndex() > 0) {
                this.activity.startOnPrepared();
            }
            else {
                this.activity.startDownTimer();
            }
        }
        else {
            this.activity.startOnPrepared();
        }
        AnalyticsHelper.getInstance(this.activity).TrackEvent("Songs Screen", "Song Played", "Song Played - " + BaseAct.strSongTitle, null);
        AnalyticsHelper.getInstance(this.activity).TrackEvent("Songs Screen", "Now Playing : " + BaseAct.strSongTitle, "Now Playing : " + BaseAct.strSongTitle, null);
    }
}
