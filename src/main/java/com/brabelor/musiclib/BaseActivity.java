package com.brabelor.musiclib;

import android.media.MediaPlayer;
import android.support.v7.app.AppCompatActivity;

import com.brabelor.musiclib.entity.BaseEntity;
import com.brabelor.musiclib.template.HomeItemCls;

import java.util.ArrayList;

/**
 * Holds the player state that every screen shares: the one media player, the now-playing
 * notification's id, the streaming qualities and the main screen's items.
 */
public class BaseActivity extends AppCompatActivity {
    public static MediaPlayer mediaPlayer;
    public static int iNotificationID = 1001;
    public static String[] StreamingQualityOptionsItems = {"2G/EDGE", "3G/Wi-Fi", "HIGH"};
    public static ArrayList<HomeItemCls> alHomeItems = new ArrayList<HomeItemCls>();

    /** v1 settings of the base screen (SplashAct's uncalled initBaseScreen). */
    public static BaseEntity baseEntity;

    public static void initBaseAct(BaseEntity entity) {
        baseEntity = entity;
    }
}
