/*
 * Plain holder of the song list screen's settings: layout and view ids for the screen and each
 * list item, two item colours, a play drawable, the header text and on/off flags. Fields stay
 * zero, null or false until assigned.
 */
package com.brabelor.musiclib.entity;

/**
 * v1 settings of the song list screen, filled by SplashAct.initSongListScreen and handed to
 * SongListAct.initSongListAct.
 */
public class SongListEntity {
    public int res_layout_song_screen;
    public int res_layout_song_list_item;
    public int res_id_txtvwSongTitle;
    public int res_id_txtvwSongArtist;
    public int res_id_progBarDownload;
    public int res_id_imgvwDownloadCancel;
    public String headerText;
    public int res_id_imgvwListPlayPauseID;
    public boolean Item_Download_Required;
    public int res_id_imgvwItemDownloadID;
    public int res_color_item_highlight;
    public int res_color_item_normal;
    public boolean Exit_From_Here;
    public boolean bShowAlbumName;
    public int res_drawable_list_play;
}
