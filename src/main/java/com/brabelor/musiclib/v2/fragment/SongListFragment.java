/*
 * Shows one category's songs in a single list: the songs come from the fragment's arguments,
 * byTitle narrows them by the current query, and one SongRowAdapter covers the whole result from 0
 * to its size. Settings come from SongListPagerFragment's static ent, so that fragment's
 * initFragment must have run first.
 */
package com.brabelor.musiclib.v2.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.SongListPagerEnt;

import java.util.ArrayList;

/**
 * A category's songs as one list (the item that HomeAct opens). No entity configures it: it
 * takes SongListPagerFragment's settings, the page layout as its screen and the same rows.
 */
public class SongListFragment extends Fragment implements SongFilter {
    /**
     * Kept unfiltered so that a shorter query can bring songs back.
     */
    ArrayList<AudioCls> allSongs;
    SongRowAdapter adapter;
    /**
     * Stored even before the view exists, so a search typed earlier applies in onCreateView.
     */
    String query = "";

    public SongListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SongListPagerEnt ent = SongListPagerFragment.ent;
        allSongs = songsOf(getArguments());
        View view = inflater.inflate(ent.res_layout_songs_pager_item, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(ent.res_id_rclvwSongs);
        ArrayList<AudioCls> shown = SongRowAdapter.byTitle(allSongs, query);
        adapter = new SongRowAdapter(getActivity(), SongRowAdapter.RowConfig.of(ent), shown, 0, shown.size());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return view;
    }

    /** The songs that BaseAct hands over, never null. */
    static ArrayList<AudioCls> songsOf(Bundle arguments) {
        // Missing arguments or a missing list both give an empty list, so callers need no null
        // check.
        ArrayList<AudioCls> songs = arguments == null ? null
                : arguments.<AudioCls>getParcelableArrayList(BaseAct.AUDIO_LIST);
        return songs != null ? songs : new ArrayList<AudioCls>();
    }

    @Override
    public void filter(String text) {
        query = text == null ? "" : text;
        // Before onCreateView there is no adapter; only the query is kept.
        if (adapter != null) {
            ArrayList<AudioCls> shown = SongRowAdapter.byTitle(allSongs, query);
            adapter.setSongs(shown, 0, shown.size());
        }
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike refresh, this assumes the view was created.
        adapter.refresh();
    }

    @Override
    public void onDestroyView() {
        adapter.stop();
        super.onDestroyView();
    }
}
