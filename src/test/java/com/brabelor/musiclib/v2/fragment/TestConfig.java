/*
 * Shared set-up for the fragment tests. init configures the app through a SplashAct create and
 * resets BaseAct's static player state, item builds the home items BaseAct is started with, and
 * row finds a list row by its title text.
 */
package com.brabelor.musiclib.v2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.v2.BaseAct;
import com.solmevex.kannadafolksongs.SplashAct;

import org.robolectric.Robolectric;

import java.util.ArrayList;

import host.Host;

/** The fragments' tests' set-up and helpers. */
final class TestConfig {
	/** Configures BaseAct and the fragments as SplashAct's start does, and resets the player. */
	static void init() {
		Host.sign(org.robolectric.RuntimeEnvironment.getApplication());
		Robolectric.buildActivity(SplashAct.class).create();
		SongListPagerFragment.ent.single_list_size = 2; // SplashAct's 50, made small to test paging

		// Index -1 means no song is chosen; the other fields go back to their empty state so no
		// test inherits another's player or downloads.
		BaseAct.mediaPlayer = null;
		BaseAct.alPlayList = new ArrayList<AudioCls>();
		BaseAct.iPlayIndex = -1;
		BaseAct.downloadManager = null;
		BaseAct.repeatFlag = 0;
	}

	static HomeItemCls item(String title, Class<?> fragment, ArrayList<AudioCls> songs) {
		HomeItemCls item = new HomeItemCls();
		item.setStrTitleText(title);
		item.setItemFragment(fragment);
		item.setAlAudio(songs);
		return item;
	}

	/** The list row showing this title, or null. */
	static View row(View root, String title) {
		// Searches the view tree depth-first for the exact title text, then climbs from the match
		// to the ancestor whose parent is a RecyclerView.
		if (root instanceof TextView && title.equals(((TextView) root).getText().toString())) {
			View row = root;
			while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
				row = (View) row.getParent();
			}
			// A match outside any RecyclerView, such as a header with the same text, gives null,
			// and the search goes on with the next child.
			return row.getParent() instanceof RecyclerView ? row : null;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = row(((ViewGroup) root).getChildAt(i), title);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
