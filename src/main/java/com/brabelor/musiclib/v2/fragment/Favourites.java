package com.brabelor.musiclib.v2.fragment;

import android.content.Context;
import android.preference.PreferenceManager;

import com.brabelor.musiclib.template.AudioCls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The favourite songs, kept in the default shared preferences as one JSON list, so that they
 * survive restarts. A song is known by its link.
 */
public final class Favourites {
    public static final String PREF_KEY = "com.brabelor.musiclib.v2.FAVOURITES";

    private Favourites() {
    }

    public static ArrayList<AudioCls> load(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_KEY, null);
        if (json == null) {
            return new ArrayList<AudioCls>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<AudioCls>>() {
        }.getType());
    }

    private static void save(Context context, ArrayList<AudioCls> songs) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_KEY, new Gson().toJson(songs)).commit();
    }

    private static int indexOf(ArrayList<AudioCls> songs, AudioCls song) {
        for (int i = 0; i < songs.size(); i++) {
            String link = songs.get(i).getStrSLink();
            if (link != null && link.equals(song.getStrSLink())) {
                return i;
            }
        }
        return -1;
    }

    /** Adds the song, or takes it out when it is there; returns whether it is now a favourite. */
    public static boolean toggle(Context context, AudioCls song) {
        ArrayList<AudioCls> songs = load(context);
        int index = indexOf(songs, song);
        if (index >= 0) {
            songs.remove(index);
        } else {
            songs.add(song);
        }
        save(context, songs);
        return index < 0;
    }
}
