package com.brabelor.musiclib.v2.entity;

/**
 * Configures SongListPagerFragment (and SongListFragment, which has no entity of its own): the
 * pager screen and its page layout, the song row's layout and view ids, which row actions show,
 * the row colours and icons, and how many songs a page holds.
 */
public class SongListPagerEnt {
    public int res_id_vwpgrSongs;
    public int res_layout_songs_list_pager_screen;
    public int res_id_rclvwSongs;
    public int res_layout_songs_pager_item;
    public int res_id_imgvwLeftArrow;
    public int res_id_imgvwRightArrow;
    public int res_id_txtvwPageIndicator;
    public int res_layout_songs_pager_list_item;
    public int res_id_txtvwSongTitle;
    public int res_id_txtvwSongArtist;
    public int res_id_imgvwSongDownload;
    public int res_id_imgvwDownloadCancel;
    public int res_id_imgvwSongPlayPause;
    public int res_id_progBarDownload;
    public boolean Item_Play_Pause_Required;
    public boolean Item_Ringtone_Required;
    public int res_id_imgvwSongRingtone;
    public boolean Favourite_Required;
    public int res_color_item_highlight;
    public int res_color_item_normal;
    public int res_id_imgvwSongFavourite;
    public int res_drawable_favourite_normal;
    public int res_drawable_favourite_selected;
    public int res_drawable_list_play;
    public int single_list_size;
    public boolean bShowAlbumName;
}
