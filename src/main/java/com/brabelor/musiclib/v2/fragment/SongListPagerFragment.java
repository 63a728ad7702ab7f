/*
 * Splits the songs from the fragment's arguments, narrowed by title, into pages of
 * single_list_size rows shown in a ViewPager, with arrows and an x / y indicator. Settings come
 * from the static ent set by initFragment, which SongListFragment also reads. Each page gets its
 * own SongRowAdapter over a slice of shown; the pager adapter tracks the live ones so refresh and
 * onDestroyView reach them. A search rebuilds the adapter rather than the pages in place.
 */
package com.brabelor.musiclib.v2.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.v2.entity.SongListPagerEnt;

import java.util.ArrayList;

/**
 * The item's songs in pages of single_list_size rows; the arrows move a page and the indicator
 * tells which page shows. A tap plays the whole shown list from that song.
 */
public class SongListPagerFragment extends Fragment implements SongFilter {
    static SongListPagerEnt ent;

    ArrayList<AudioCls> allSongs;
    /**
     * The filtered list that all pages slice; replaced, not edited, on each search.
     */
    ArrayList<AudioCls> shown;
    ViewPager pager;
    SongsPagerAdapter pagerAdapter;
    View leftArrow, rightArrow;
    TextView pageIndicator;
    String query = "";

    public SongListPagerFragment() {
    }

    public static void initFragment(SongListPagerEnt ent) {
        SongListPagerFragment.ent = ent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        allSongs = SongListFragment.songsOf(getArguments());
        shown = SongRowAdapter.byTitle(allSongs, query);
        View view = inflater.inflate(ent.res_layout_songs_list_pager_screen, container, false);
        pager = (ViewPager) view.findViewById(ent.res_id_vwpgrSongs);
        leftArrow = view.findViewById(ent.res_id_imgvwLeftArrow);
        rightArrow = view.findViewById(ent.res_id_imgvwRightArrow);
        pageIndicator = (TextView) view.findViewById(ent.res_id_txtvwPageIndicator);
        pagerAdapter = new SongsPagerAdapter();
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPagePosition();
            }
        });
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows are INVISIBLE at either end, so they take no taps there; ViewPager
                // also keeps the item within range.
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        });
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        showPagePosition();
        return view;
    }

    int pageSize() {
        // A size of 0 or less puts all shown songs on one page; max(1, ...) keeps it above 0 when
        // nothing is shown, so pageCount never divides by zero.
        return ent.single_list_size > 0 ? ent.single_list_size : Math.max(1, shown.size());
    }

    /** At least one page, an empty one when no song is shown. */
    int pageCount() {
        // Rounds up: 23 songs in pages of 10 give (23 + 9) / 10 = 3 pages; 0 songs give 0, raised
        // to 1.
        return Math.max(1, (shown.size() + pageSize() - 1) / pageSize());
    }

    /** "page / pages", and only the arrows that lead somewhere. */
    void showPagePosition() {
        int page = pager.getCurrentItem();
        pageIndicator.setText((page + 1) + " / " + pageCount());
        // On page 0 of 3 this reads 1 / 3, hides the left arrow and shows the right; INVISIBLE
        // keeps the arrows' space so the layout does not shift.
        leftArrow.setVisibility(page > 0 ? View.VISIBLE : View.INVISIBLE);
        rightArrow.setVisibility(page < pageCount() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void filter(String text) {
        query = text == null ? "" : text;
        if (pager != null) {
            shown = SongRowAdapter.byTitle(allSongs, query);
            // A new adapter is needed because PagerAdapter's default getItemPosition keeps
            // existing pages; setting it destroys the old pages, stopping their rows, and returns
            // to the first page.
            pagerAdapter = new SongsPagerAdapter();
            pager.setAdapter(pagerAdapter);
            showPagePosition();
        }
    }

    @Override
    public void refresh() {
        if (pagerAdapter != null) {
            pagerAdapter.refreshPages();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pagerAdapter.refreshPages();
    }

    @Override
    public void onDestroyView() {
        pagerAdapter.stopPages();
        super.onDestroyView();
    }

    /** Each page a list of the shown songs, with its own rows. */
    class SongsPagerAdapter extends PagerAdapter {
        /**
         * Live row adapters by page position, filled in instantiateItem and emptied in
         * destroyItem; only the pages ViewPager keeps alive are here.
         */
        final SparseArray<SongRowAdapter> pages = new SparseArray<SongRowAdapter>();

        @Override
        public int getCount() {
            return pageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext())
                    .inflate(ent.res_layout_songs_pager_item, container, false);
            RecyclerView list = (RecyclerView) page.findViewById(ent.res_id_rclvwSongs);
            // Page 2 with size 10 covers shown from 20 up to 30; on the last page the end can pass
            // shown's size and is passed on as is.
            SongRowAdapter rows = new SongRowAdapter(getActivity(), SongRowAdapter.RowConfig.of(ent), shown,
                    position * pageSize(), (position + 1) * pageSize());
            list.setLayoutManager(new LinearLayoutManager(container.getContext()));
            list.setAdapter(rows);
            pages.put(position, rows);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            SongRowAdapter rows = pages.get(position);
            if (rows != null) {
                rows.stop();
                pages.remove(position);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        /** After another song starts, the highlight may move from one page to another. */
        void refreshPages() {
            for (int i = 0; i < pages.size(); i++) {
                pages.valueAt(i).refresh();
            }
        }

        void stopPages() {
            // The map is left as is; the fragment calls this only as its view goes.
            for (int i = 0; i < pages.size(); i++) {
                pages.valueAt(i).stop();
            }
        }
    }
}
