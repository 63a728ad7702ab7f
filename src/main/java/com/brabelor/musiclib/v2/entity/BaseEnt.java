/*
 * Plain settings holder that BaseAct reads; every field is public and mutable, so an unset id
 * stays 0, an unset flag false and an unset text or nested entity null.
 */
package com.brabelor.musiclib.v2.entity;

/**
 * Configures BaseAct, the main screen and its player bar: layout, view ids, icons, the share
 * texts and which parts are shown.
 */
public class BaseEnt {
    public int res_layout_base_screen;
    public String strBaseTitle;
    public int res_drawable_base_logo;
    public int res_id_toolbar;
    public int res_drawable_menu_icon;
    public int res_id_frmlayMainLayout;
    public int res_id_adview;
    public int res_id_txtvwSongTitle;
    public int res_id_imgvwPlayPause;
    public int action_bar_color;
    public int res_id_seekbar;
    public int res_id_txtvwCurrTime;
    public int res_id_txtvwTotalTime;
    public int res_drawable_playIcon;
    public int res_drawable_pauseIcon;
    public int res_id_imgvwDownload;
    public int res_id_imgvwNext;
    public int res_id_imgvwPrev;
    public boolean Share_Required;
    public int res_id_imgvwShare;
    public boolean Admob_Banner_Required;
    public boolean searchRequired;
    public int res_toolbar_search;
    public boolean Song_Notification_Required;
    public int res_id_txtvwHeaderTitle;
    /**
     * These five are the texts of a share, held as values; they are not Intent's constants of the
     * same names.
     */
    public String EXTRA_SUBJECT;
    public String EXTRA_TEXT;
    public String EXTRA_TITLE;
    public String SHARE_TYPE;
    public String CHOOSER_TITLE;
    public NotificationEnt notificationEnt;
    public boolean More_Apps_Corousel_Required;
    public int res_id_rclvwMoreApps;
    public int res_layout_more_apps_item;
    public int res_id_imgvwMoreAppsIcon;
    public int res_id_relativelayoutMoreappsbtn;
    public boolean Song_Repeat_Required;
    public int res_id_imgvwRepeat;
    /**
     * One icon per repeat state: off, one song, all songs.
     */
    public int res_drawable_repeatOff;
    public int res_drawable_repeatOne;
    public int res_drawable_repeatAll;
    /**
     * FavouriteListEnt has a field of the same name, which is only stored; Back is decided by this
     * one.
     */
    public boolean Exit_From_Here;
}
