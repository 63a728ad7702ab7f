package com.brabelor.musiclib;

import com.brabelor.musiclib.entity.AboutUsEntity;

/**
 * v1 about-us screen. Only named by SplashAct (a class literal and the uncalled initAboutUs),
 * so it holds just the settings handed to it.
 */
public class AboutUsAct extends BaseActivity {
    public static AboutUsEntity aboutUsEntity;

    public static void initAboutUsEntity(AboutUsEntity entity) {
        aboutUsEntity = entity;
    }
}
