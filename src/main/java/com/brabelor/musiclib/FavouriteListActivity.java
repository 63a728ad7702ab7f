package com.brabelor.musiclib;

/**
 * v1 favourites screen. Only named by SplashAct as a class literal.
 */
public class FavouriteListActivity extends BaseActivity {
}
