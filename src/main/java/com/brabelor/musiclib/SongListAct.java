package com.brabelor.musiclib;

import com.brabelor.musiclib.entity.SongListEntity;

/**
 * v1 song list screen. Only named by SplashAct (a class literal and the uncalled
 * initSongListScreen), so it holds just the settings handed to it.
 */
public class SongListAct extends BaseActivity {
    public static SongListEntity songListEntity;

    public static void initSongListAct(SongListEntity entity) {
        songListEntity = entity;
    }
}
