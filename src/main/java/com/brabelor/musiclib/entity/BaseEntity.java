/*
 * Plain holder of the base screen's settings: layout and view ids, player icon resources, share
 * texts, feature flags and the app name. Fields start as zero, null or false until someone assigns
 * them, and notificationEntity nests the notification's own settings rather than keeping them as
 * flat fields here.
 */
package com.brabelor.musiclib.entity;

/**
 * v1 settings of the base screen, filled by SplashAct.initBaseScreen and handed to
 * BaseActivity.initBaseAct.
 */
public class BaseEntity {
    public int res_layout_basescreen;
    public int linlayMainid;
    public int txtvwtitleid;
    public int skBarId;
    public int imgvwplaypauseid;
    public int imgvwprevid;
    public int imgvwnextid;
    public int imgPauseResID;
    public int imgPlayResID;
    public int appiconid;
    public int imgDownloadResID;
    public int imgvwDownloadID;
    public int imgvwShareid;
    public boolean Share_Required;
    public int txtvwHeaderTitleid;
    public int txtvwCurrTimeID;
    public int txtvwTotalTimeID;
    public boolean Song_Repeat_Required;
    public int imgvwRepeatID;
    public int imgRepeatOffResID;
    public int imgRepeatOneResID;
    public int imgRepeatAllResID;
    public boolean showVisualizer;
    /**
     * Subject, body and title for a share intent; SHARE_TYPE and CHOOSER_TITLE below hold its MIME
     * type and the chooser's title.
     */
    public String EXTRA_SUBJECT;
    public String EXTRA_TEXT;
    public String EXTRA_TITLE;
    public String SHARE_TYPE;
    public String CHOOSER_TITLE;
    public boolean IN_APP_REQUIRED;
    public boolean Play_First_Song;
    public boolean Popup_Window_Required;
    public int customPopupId;
    public int popupItemId;
    public int lstvwpopupId;
    public int txtvwpopupID;
    public String app_name;
    public boolean Song_Notification_Required;
    public NotificationEntity notificationEntity;
}
