package com.brabelor.musiclib.v2.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.FavouriteListEnt;

import java.util.ArrayList;

/**
 * The favourite songs (kept by Favourites), with the row actions that FavouriteListEnt turns
 * on; a song whose heart is turned off here leaves the list. Of the entity, Exit_From_Here and
 * showAdOnFavListItemClicked are only stored: Back is BaseAct's (BaseEnt.Exit_From_Here), and
 * BaseAct's interstitials run on its own timer, which a fragment cannot reach.
 */
public class FavouriteListFragment extends Fragment implements SongFilter {
    static FavouriteListEnt ent;

    SongRowAdapter adapter;
    String query = "";

    public FavouriteListFragment() {
    }

    public static void initFavouriteListFragment(FavouriteListEnt ent) {
        FavouriteListFragment.ent = ent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ent.res_layout_favourite_list_screen, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(ent.res_id_rclvwFavouriteSongs);
        ArrayList<AudioCls> shown = SongRowAdapter.byTitle(Favourites.load(getActivity()), query);
        adapter = new SongRowAdapter(getActivity(), SongRowAdapter.RowConfig.of(ent), shown, 0, shown.size());
        adapter.favouriteListener = new SongRowAdapter.FavouriteListener() {
            @Override
            public void onFavouriteChanged(AudioCls song, boolean favourite) {
                reload();
            }
        };
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        if (ent.headerText != null && BaseAct.baseEnt != null) {
            TextView header = (TextView) getActivity().findViewById(BaseAct.baseEnt.res_id_txtvwHeaderTitle);
            if (header != null) {
                header.setText(ent.headerText);
            }
        }
        return view;
    }

    /** Shows the saved favourites that match the search. */
    void reload() {
        ArrayList<AudioCls> shown = SongRowAdapter.byTitle(Favourites.load(getActivity()), query);
        adapter.setSongs(shown, 0, shown.size());
    }

    @Override
    public void filter(String text) {
        query = text == null ? "" : text;
        if (adapter != null) {
            reload();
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
        reload();
    }

    @Override
    public void onDestroyView() {
        adapter.stop();
        super.onDestroyView();
    }
}
