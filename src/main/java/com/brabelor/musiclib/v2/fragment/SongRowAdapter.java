/*
 * Lists a window songs[from, to) of a song list as rows whose layout, view ids, shown actions,
 * colours and icons come from a RowConfig built from a pager or a favourites entity. Binding reads
 * the player's shared static state in BaseAct (play list, play index, playing flag) and the shared
 * download manager, so rows reflect playback and downloads made anywhere in the app. Taps resolve
 * the row's song at click time and go to the play, favourite, download, cancel or ringtone
 * handlers. While anything downloads, a main-thread poll every POLL_MILLIS rebinds all rows and
 * sets ringtones that were waiting for their download. Call stop() once the rows are hidden so the
 * poll ends.
 */
package com.brabelor.musiclib.v2.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.FavouriteListEnt;
import com.brabelor.musiclib.v2.entity.SongListPagerEnt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The song rows of every song list (the pager's pages, a category's list and the favourites):
 * title, artist and album, the play/pause, favourite, ringtone and download actions, and the
 * highlight of the playing song. It shows songs[from, to) of a list and plays that whole list.
 */
public class SongRowAdapter extends RecyclerView.Adapter<SongRowAdapter.RowHolder> {
    /** Milliseconds between two looks at the running downloads. */
    static final long POLL_MILLIS = 500;

    /** The row's layout, view ids, shown parts, colours and icons, taken from an entity. */
    public static class RowConfig {
        /**
         * View ids looked up in every inflated row; an action id the layout lacks gives a null
         * view, which the binder and setClick skip.
         */
        int layout, idTitle, idArtist, idPlayPause, idFavourite, idRingtone, idDownload, idCancel, idProgress;
        /**
         * Flags for which actions are shown; showArtist and showAlbum choose the parts joinDetails
         * puts on the second line.
         */
        boolean playPause, favourite, ringtone, download, showArtist, showAlbum;
        /**
         * colorNormal and colorHighlight are ARGB ints used as the row background, and readableOn
         * derives the text colour from them.
         */
        int colorNormal, colorHighlight, drawablePlay, drawableFavourite, drawableFavouriteSelected;

        /** The pager's rows, also used by SongListFragment: the download is always offered. */
        public static RowConfig of(SongListPagerEnt ent) {
            RowConfig c = new RowConfig();
            c.layout = ent.res_layout_songs_pager_list_item;
            c.idTitle = ent.res_id_txtvwSongTitle;
            c.idArtist = ent.res_id_txtvwSongArtist;
            c.idPlayPause = ent.res_id_imgvwSongPlayPause;
            c.idFavourite = ent.res_id_imgvwSongFavourite;
            c.idRingtone = ent.res_id_imgvwSongRingtone;
            c.idDownload = ent.res_id_imgvwSongDownload;
            c.idCancel = ent.res_id_imgvwDownloadCancel;
            c.idProgress = ent.res_id_progBarDownload;
            c.playPause = ent.Item_Play_Pause_Required;
            c.favourite = ent.Favourite_Required;
            c.ringtone = ent.Item_Ringtone_Required;
            c.download = true;
            // The pager always shows the artist, while the favourites list leaves that to its
            // entity.
            c.showArtist = true;
            c.showAlbum = ent.bShowAlbumName;
            c.colorNormal = ent.res_color_item_normal;
            c.colorHighlight = ent.res_color_item_highlight;
            c.drawablePlay = ent.res_drawable_list_play;
            c.drawableFavourite = ent.res_drawable_favourite_normal;
            c.drawableFavouriteSelected = ent.res_drawable_favourite_selected;
            return c;
        }

        /**
         * The favourites rows: every flag, the download action and the artist line included, comes
         * from the entity, and the ringtone icon's id is read from res_id_imgvwRingtone.
         */
        public static RowConfig of(FavouriteListEnt ent) {
            RowConfig c = new RowConfig();
            c.layout = ent.res_layout_favourite_list_item;
            c.idTitle = ent.res_id_txtvwSongTitle;
            c.idArtist = ent.res_id_txtvwSongArtist;
            c.idPlayPause = ent.res_id_imgvwSongPlayPause;
            c.idFavourite = ent.res_id_imgvwSongFavourite;
            c.idRingtone = ent.res_id_imgvwRingtone;
            c.idDownload = ent.res_id_imgvwSongDownload;
            c.idCancel = ent.res_id_imgvwDownloadCancel;
            c.idProgress = ent.res_id_progBarDownload;
            c.playPause = ent.Item_Play_Pause_Required;
            c.favourite = ent.Item_Favourite_Required;
            c.ringtone = ent.Item_Ringtone_Required;
            c.download = ent.Item_Download_Required;
            c.showArtist = ent.bShowArtistName;
            c.showAlbum = ent.bShowAlbumName;
            c.colorNormal = ent.res_color_item_normal;
            c.colorHighlight = ent.res_color_item_highlight;
            c.drawablePlay = ent.res_drawable_list_play;
            c.drawableFavourite = ent.res_drawable_favourite_normal;
            c.drawableFavouriteSelected = ent.res_drawable_favourite_selected;
            return c;
        }
    }

    /** Told when a row's heart turns a song into a favourite or takes it out. */
    public interface FavouriteListener {
        /**
         * Called after the stored favourites and this adapter's own set are updated; favourite is
         * the new state that Favourites.toggle returned.
         */
        void onFavouriteChanged(AudioCls song, boolean favourite);
    }

    /**
     * Keeps the views found once per inflated row, so binding does not search the row again; the
     * action views may be null.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title, artist;
        final ImageView playPause, favourite, ringtone, download, cancel;
        final ProgressBar progress;

        RowHolder(View row, RowConfig c) {
            super(row);
            title = (TextView) row.findViewById(c.idTitle);
            artist = (TextView) row.findViewById(c.idArtist);
            playPause = (ImageView) row.findViewById(c.idPlayPause);
            favourite = (ImageView) row.findViewById(c.idFavourite);
            ringtone = (ImageView) row.findViewById(c.idRingtone);
            download = (ImageView) row.findViewById(c.idDownload);
            cancel = (ImageView) row.findViewById(c.idCancel);
            progress = (ProgressBar) row.findViewById(c.idProgress);
            if (progress != null) {
                // Progress is shown out of 100, so the value read from the download manager at
                // bind time is taken as a percentage.
                progress.setMax(100);
            }
        }
    }

    final Context context;
    final RowConfig config;
    /**
     * The whole list, which a tap plays; only the window from..to is shown, with to clamped to its
     * size by setSongs.
     */
    ArrayList<AudioCls> songs;
    int from, to;
    /**
     * Links of the saved favourites, rebuilt by refresh and updated in place by onFavourite, so
     * binding tests each row with one set lookup instead of reading storage.
     */
    Set<String> favouriteLinks;
    FavouriteListener favouriteListener;
    /** Songs that become the ringtone once their download completes, by link. */
    final Map<String, AudioCls> pendingRingtones = new LinkedHashMap<String, AudioCls>();
    /**
     * Bound to the main looper, so poll and its notifyDataSetChanged run on the UI thread
     * whichever thread built the adapter.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable, so removeCallbacks(poller) cancels exactly the queued poll.
     */
    final Runnable poller = new Runnable() {
        @Override
        public void run() {
            poll();
        }
    };
    /**
     * True while a poll is queued; binding checks it so an active download does not queue a poll
     * on every bind.
     */
    boolean polling;

    public SongRowAdapter(Context context, RowConfig config, ArrayList<AudioCls> songs, int from, int to) {
        this.context = context;
        this.config = config;
        // Comes after context is set, because setSongs calls refresh, which loads the favourites
        // through the context.
        setSongs(songs, from, to);
    }

    /** Shows songs[from, to) of the list, which a tap plays. */
    public void setSongs(ArrayList<AudioCls> songs, int from, int to) {
        this.songs = songs;
        this.from = from;
        // Example: a list of 25 with from 20 and to 30 keeps to at 25, giving 5 rows.
        this.to = Math.min(to, songs.size());
        refresh();
    }

    public void refresh() {
        // A new set is built from storage, so favourites changed elsewhere are picked up.
        favouriteLinks = new HashSet<String>();
        for (AudioCls song : Favourites.load(context)) {
            favouriteLinks.add(song.getStrSLink());
        }
        notifyDataSetChanged();
    }

    /** Stops looking at the downloads, when the rows are no longer shown. */
    public void stop() {
        // A later bind of an active download, or a download or ringtone tap, starts polling again.
        handler.removeCallbacks(poller);
        polling = false;
    }

    @Override
    public int getItemCount() {
        // A window with from at or past to shows no rows instead of a negative count; for example,
        // from 30 and to 25 gives 0.
        return Math.max(0, to - from);
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are made once per holder and look up the song when clicked, so a recycled
        // holder acts on the row it shows now.
        final RowHolder holder = new RowHolder(
                LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false), config);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row itself always plays the list from this song, even when it is
                // the current one.
                onRow(holder, false);
            }
        });
        setClick(holder.playPause, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRow(holder, true);
            }
        });
        setClick(holder.favourite, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFavourite(holder);
            }
        });
        setClick(holder.ringtone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRingtone(holder);
            }
        });
        setClick(holder.download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownload(holder);
            }
        });
        setClick(holder.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel(holder);
            }
        });
        return holder;
    }

    private static void setClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            // GONE, not INVISIBLE, so a hidden action takes no room in the row.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Adapter positions count from the window's start, so from is added; for example, from 20
        // and position 3 read songs[23].
        AudioCls song = songs.get(from + position);
        String link = song.getStrSLink();
        boolean playing = isPlaying(song);

        int background = playing ? config.colorHighlight : config.colorNormal;
        // The text colour follows whichever background is set, so a highlight colour that is dark
        // or light still gives readable text.
        int text = readableOn(background);
        holder.itemView.setBackgroundColor(background);
        holder.title.setText(song.getStrTitle());
        holder.title.setTextColor(text);
        String details = joinDetails(config.showArtist ? song.getStrArtist() : null,
                config.showAlbum ? song.getStrAlbum() : null);
        holder.artist.setText(details);
        // Keeps the text colour's RGB and sets its alpha to 0xB3, about 70%; for example,
        // 0xFF212121 becomes 0xB3212121.
        holder.artist.setTextColor((text & 0x00FFFFFF) | 0xB3000000);
        // With the artist off and no album, the details are empty and the line is hidden.
        show(holder.artist, !details.isEmpty());

        show(holder.playPause, config.playPause);
        if (holder.playPause != null && config.playPause) {
            // The pause icon shows only on the current song while BaseAct.bSongPlaying is set; a
            // paused current song shows the play icon.
            holder.playPause.setImageResource(playing && BaseAct.bSongPlaying
                    ? BaseAct.baseEnt.res_drawable_pauseIcon : config.drawablePlay);
        }
        show(holder.favourite, config.favourite);
        if (holder.favourite != null && config.favourite) {
            holder.favourite.setImageResource(favouriteLinks.contains(link)
                    ? config.drawableFavouriteSelected : config.drawableFavourite);
        }
        show(holder.ringtone, config.ringtone);

        // A null status (no manager, or no record of the link) offers the download button; a
        // queued or running download shows cancel and progress; any other status, COMPLETE among
        // them, hides all three.
        DownloadManager.Status status = status(link);
        boolean active = isActive(status);
        show(holder.download, config.download && status == null);
        show(holder.cancel, config.download && active);
        show(holder.progress, config.download && active);
        if (holder.progress != null && active) {
            holder.progress.setProgress(BaseAct.downloadManager.getProgress(link));
        }
        // A row that is still downloading when bound starts the poll, so progress keeps moving
        // after the list is shown again.
        if (active && !polling) {
            startPolling();
        }
    }

    /** "artist | album" of the parts that are given. */
    static String joinDetails(String artist, String album) {
        // Examples: ("A", "B") gives "A | B", (null, "B") gives "B", ("A", "") gives "A", and two
        // empty parts give "".
        StringBuilder details = new StringBuilder();
        if (!TextUtils.isEmpty(artist)) {
            details.append(artist);
        }
        if (!TextUtils.isEmpty(album)) {
            details.append(details.length() > 0 ? " | " : "").append(album);
        }
        return details.toString();
    }

    /** Dark text on a light background, white on a dark one. */
    static int readableOn(int background) {
        // Weighted brightness from 0 to 255. For example, white scores 255 and gets 0xFF212121,
        // while 0xFF3F51B5 scores about 87 and gets white text.
        double luminance = 0.299 * Color.red(background) + 0.587 * Color.green(background)
                + 0.114 * Color.blue(background);
        // A background with alpha below 128 always gets the dark text, whatever its colour.
        return Color.alpha(background) < 128 || luminance > 140 ? 0xFF212121 : Color.WHITE;
    }

    /** The songs whose title contains the text, ignoring case; all of them for an empty text. */
    public static ArrayList<AudioCls> byTitle(ArrayList<AudioCls> songs, String text) {
        // Case is folded with the default locale on both sides; for example, "  Love " becomes
        // "love" and matches "Lovely Day".
        String query = text == null ? "" : text.trim().toLowerCase();
        if (query.isEmpty()) {
            // A new list is returned even when nothing is filtered, so the caller can change it
            // without touching the source list.
            return new ArrayList<AudioCls>(songs);
        }
        ArrayList<AudioCls> found = new ArrayList<AudioCls>();
        for (AudioCls song : songs) {
            if (song.getStrTitle() != null && song.getStrTitle().toLowerCase().contains(query)) {
                found.add(song);
            }
        }
        return found;
    }

    static boolean isPlaying(AudioCls song) {
        // An index out of range or a missing play list means nothing is playing.
        int index = BaseAct.iPlayIndex;
        if (index < 0 || BaseAct.alPlayList == null || index >= BaseAct.alPlayList.size()) {
            return false;
        }
        String link = BaseAct.alPlayList.get(index).getStrSLink();
        // Songs are compared by link rather than identity, so the same song in another list, or a
        // copy of it, is highlighted too.
        return link != null && link.equals(song.getStrSLink());
    }

    static DownloadManager.Status status(String link) {
        // Null until BaseAct has a download manager, and rows then show the download button.
        return BaseAct.downloadManager == null ? null : BaseAct.downloadManager.getStatus(link);
    }

    /** True while the download is queued or running. */
    static boolean isActive(DownloadManager.Status status) {
        return status == DownloadManager.Status.IN_QUEUE || status == DownloadManager.Status.IN_PROGRESS;
    }

    private AudioCls songAt(RowHolder holder) {
        // NO_POSITION happens for a row being removed or not yet laid out; callers then do
        // nothing.
        int position = holder.getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? null : songs.get(from + position);
    }

    /**
     * Plays the list from the row's song; the play/pause icon of the playing row pauses or resumes.
     * BaseAct.showSong then binds the shown list's rows again.
     */
    void onRow(RowHolder holder, boolean playPauseIcon) {
        AudioCls song = songAt(holder);
        if (song == null) {
            return;
        }
        if (playPauseIcon && isPlaying(song)) {
            BaseAct.playMusic();
        } else {
            // A copy of the whole list is played, with the row's absolute index as the start; for
            // example, from 20 and row 3 start at index 23.
            BaseAct.playSongs(new ArrayList<AudioCls>(songs), from + holder.getAdapterPosition());
        }
    }

    void onFavourite(RowHolder holder) {
        AudioCls song = songAt(holder);
        if (song == null) {
            return;
        }
        // toggle returns the new state, and the local set is updated to match without reloading
        // storage.
        boolean favourite = Favourites.toggle(context, song);
        if (favourite) {
            favouriteLinks.add(song.getStrSLink());
        } else {
            favouriteLinks.remove(song.getStrSLink());
        }
        // Only this row is rebound, to swap its heart icon.
        notifyItemChanged(holder.getAdapterPosition());
        if (favouriteListener != null) {
            favouriteListener.onFavouriteChanged(song, favourite);
        }
    }

    void onDownload(RowHolder holder) {
        AudioCls song = songAt(holder);
        if (song == null || BaseAct.downloadManager == null) {
            return;
        }
        // Once the manager has a status for the link, the rebind shows cancel and progress in
        // place of the download button.
        BaseAct.downloadManager.download(song.getStrSLink());
        toast("Download Started..");
        notifyItemChanged(holder.getAdapterPosition());
        // Polling keeps the progress bar moving until the download stops being active.
        startPolling();
    }

    void onCancel(RowHolder holder) {
        AudioCls song = songAt(holder);
        if (song == null || BaseAct.downloadManager == null) {
            return;
        }
        BaseAct.downloadManager.cancel(song.getStrSLink());
        // Dropped so the poll neither waits on this song nor reports it as a failed download.
        pendingRingtones.remove(song.getStrSLink());
        toast("Download cancelled");
        notifyItemChanged(holder.getAdapterPosition());
    }

    /** Sets the song as the ringtone; a song not yet downloaded is downloaded first. */
    void onRingtone(RowHolder holder) {
        AudioCls song = songAt(holder);
        if (song == null || BaseAct.downloadManager == null) {
            return;
        }
        String link = song.getStrSLink();
        DownloadManager.Status status = status(link);
        if (status == DownloadManager.Status.COMPLETE) {
            setRingtone(song);
            return;
        }
        // A song already queued or downloading is only recorded and waits for that download; a new
        // download starts only when the manager has no status.
        pendingRingtones.put(link, song);
        if (status == null) {
            BaseAct.downloadManager.download(link);
        }
        toast("Downloading " + song.getStrTitle() + " to set it as ringtone");
        notifyItemChanged(holder.getAdapterPosition());
        startPolling();
    }

    void setRingtone(AudioCls song) {
        // The file the download manager holds for this link, which poll reaches only once its
        // status is COMPLETE.
        File file = BaseAct.downloadManager.getFile(song.getStrSLink());
        try {
            // Changing the default ringtone writes system settings and throws SecurityException
            // when the app may not write them.
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, Uri.fromFile(file));
            toast(song.getStrTitle() + " is set as your ringtone");
        } catch (SecurityException e) {
            // From Android 6 the user allows changing system settings in this screen.
            toast("Allow this app to modify system settings, then try again");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + context.getPackageName()));
                // NEW_TASK allows starting the settings screen from a context that may not be an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    void startPolling() {
        // Removing before posting keeps at most one poll queued, however often this is called.
        handler.removeCallbacks(poller);
        handler.postDelayed(poller, POLL_MILLIS);
        polling = true;
    }

    /** Shows the downloads' progress, sets waiting ringtones; goes on while anything downloads. */
    void poll() {
        // Cleared first, because only the startPolling at the end queues the next poll.
        polling = false;
        boolean active = false;
        // Iterates over a copy because entries are removed from the map inside the loop.
        for (AudioCls song : new ArrayList<AudioCls>(pendingRingtones.values())) {
            DownloadManager.Status status = status(song.getStrSLink());
            if (status == DownloadManager.Status.COMPLETE) {
                pendingRingtones.remove(song.getStrSLink());
                setRingtone(song);
            } else if (status == null) {
                pendingRingtones.remove(song.getStrSLink());
                toast("Could not download " + song.getStrTitle());
            } else {
                active = true;
            }
        }
        // Only the shown window is checked, and the loop stops at the first active download; a
        // waiting ringtone already counts as active.
        for (int i = from; i < to && !active; i++) {
            active = isActive(status(songs.get(i).getStrSLink()));
        }
        // Every row is rebound each round so all progress bars and buttons follow their download's
        // status.
        notifyDataSetChanged();
        if (active) {
            startPolling();
        }
    }

    void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
