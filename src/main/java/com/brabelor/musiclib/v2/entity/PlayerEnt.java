/*
 * Plain settings holder for the player screen: view ids, play, pause and repeat icons, a nested
 * NativeAdvanceEnt for the native-ad slot, and the screen's Context; all fields are public and
 * start at Java defaults.
 */
package com.brabelor.musiclib.v2.entity;

import android.content.Context;

/**
 * Configures PlayerAct, the full player screen, and its native-ad slot.
 */
public class PlayerEnt {
    public int res_layout_player_screen;
    public int res_id_tv_song_title;
    public int res_id_iv_close;
    public int res_id_iv_play_pause;
    public int res_id_iv_previous;
    public int res_id_seekbar;
    public int res_id_iv_next;
    public int res_id_iv_download;
    public int res_id_tv_current_time;
    public int res_id_tv_total_time;
    public int res_id_pb_loader;
    public int res_drawable_playIcon;
    public int res_drawable_pauseIcon;
    public int res_id_iv_repeat;
    /**
     * Three repeat icons, one for each repeat state, in the order all, off, one.
     */
    public int res_drawable_repeat_All;
    public int res_drawable_repeat_off;
    public int res_drawable_repeat_one;
    /**
     * Null until set, like every other reference field here.
     */
    public NativeAdvanceEnt nativeAdvanceEnt;
    /** The player screen, for its toasts. */
    public Context context;

    /**
     * The native ad layouts and their views' ids.
     */
    public static class NativeAdvanceEnt {
        public int fl_adplaceholder;
        /**
         * Two ad layouts, app-install and content; the ids after each carry the matching prefix.
         */
        public int layout_ad_app_install;
        public int appinstall_headline;
        public int appinstall_image;
        public int appinstall_body;
        public int appinstall_call_to_action;
        public int appinstall_app_icon;
        public int appinstall_price;
        public int appinstall_stars;
        public int appinstall_store;
        public int appinstall_mediaview;
        public int layout_ad_app_content;
        public int appcontent_headline;
        public int appcontent_image;
        public int appcontent_body;
        public int appcontent_call_to_action;
        public int contentad_logo;
        public int contentad_advertiser;
    }
}
