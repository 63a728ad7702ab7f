/*
 * Robolectric tests that start BaseAct with home items built in memory and check the song list
 * fragments through their views. They cover paging and the bar's next button, favourites kept
 * across a restart, download progress and cancel, setting a ringtone, the flat category list, the
 * about page and title search. Each test calls start or pager, acts through click, which idles the
 * looper after each tap, and finds rows by title with TestConfig.row. BaseAct keeps the play list,
 * play index and download manager in static fields, so init resets them before and after every
 * test.
 */
package com.brabelor.musiclib.v2.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.v2.BaseAct;
import com.solmevex.kannadafolksongs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;

import host.Host;

import static com.brabelor.musiclib.v2.fragment.TestConfig.*;
import static host.Host.idle;
import static host.Host.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongListsTest {
	/**
	 * One stub server runs for every test of the class; the song links that songs builds point at
	 * localhost.
	 */
	@ClassRule
	public static final Host.Server server = new Host.Server();
	/**
	 * Set by start; tearDown destroys whichever controller the test started last.
	 */
	ActivityController<BaseAct> controller;

	@Before
	public void setUp() {
		init();
	}

	@After
	public void tearDown() {
		// Null when a test never started the activity; the calls follow the lifecycle order of
		// pause, then stop, then destroy.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		// Resetting again keeps this class's play state out of the next test class.
		init();
	}

	/**
	 * Builds one song per title with artist "<title> singer" and album Folk; spaces become
	 * underscores in the link, so "Mysore Mallige" gets a link ending "Mysore_Mallige_mid.mp3".
	 */
	static ArrayList<AudioCls> songs(String... titles) {
		ArrayList<AudioCls> songs = new ArrayList<AudioCls>();
		for (String title : titles) {
			AudioCls song = new AudioCls();
			song.setStrTitle(title);
			song.setStrArtist(title + " singer");
			song.setStrAlbum("Folk");
			song.setStrSLink("http://localhost:8765/songs/" + title.replace(' ', '_') + "_mid.mp3");
			// Registers the link with the shadow media player as a 30 000 ms clip with no
			// preparation delay, so playing it in a test has media to prepare.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getStrSLink()), new ShadowMediaPlayer.MediaInfo(30000, 0));
			songs.add(song);
		}
		return songs;
	}

	/**
	 * setup() takes BaseAct through create, start and resume with the given items and first index;
	 * the idle lets posted work fill the lists, and the decor view is returned so row searches the
	 * whole window.
	 */
	View start(int first, HomeItemCls... items) {
		controller = Robolectric.buildActivity(BaseAct.class, new Intent()
				.putParcelableArrayListExtra(BaseAct.HOME_ITEMS_LIST, new ArrayList<HomeItemCls>(Arrays.asList(items)))
				.putExtra(BaseAct.FIRST_FRAGMENT_INDEX, first)).setup();
		idle(100);
		return controller.get().getWindow().getDecorView();
	}

	View pager(String... titles) { // the Audio item: SongListPagerFragment
		return start(0, item("Audio", SongListPagerFragment.class, songs(titles)));
	}

	/**
	 * The idle after performClick runs the work the tap posts, so the asserts that follow see its
	 * effect.
	 */
	static void click(View view) {
		view.performClick();
		idle(100);
	}

	/**
	 * Throws if no row shows the title, so call it only for rows that exist.
	 */
	static int shown(View root, String title, int id) {
		return row(root, title).findViewById(id).getVisibility();
	}

	/**
	 * The cast needs the row's background to be a plain colour.
	 */
	static int background(View root, String title) {
		return ((ColorDrawable) row(root, title).getBackground()).getColor();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void songsInPagesTapPlaysAndHighlights() {
		// init sets two songs per page, so three songs make two pages: Jogi and Kolata on the
		// first, Sobane on the second. Both pages' lists are in the view tree, and the two rows
		// having different RecyclerViews as parents shows the split.
		View root = pager("Jogi", "Kolata", "Sobane");
		assertEquals("1 / 2", text(root, R.id.xtxtvwPageIndicator));
		assertNotSame(row(root, "Jogi").getParent(), row(root, "Sobane").getParent());
		click(root.findViewById(R.id.ximgvwRightArrow));
		assertEquals("2 / 2", text(root, R.id.xtxtvwPageIndicator));
		click(root.findViewById(R.id.ximgvwLeftArrow));
		assertEquals("1 / 2", text(root, R.id.xtxtvwPageIndicator));
		assertEquals("Kolata singer | Folk", text(row(root, "Kolata"), R.id.xtxtvwSongArtist));
		// In the paged list the per-row play/pause icon stays hidden; the favourites list shows
		// it.
		assertEquals(View.GONE, shown(root, "Kolata", R.id.ximgvwListPlayPause));

		click(row(root, "Kolata"));
		// Kolata is the second song, so the tap plays index 1 and streams that song's link.
		assertEquals(1, BaseAct.iPlayIndex);
		assertEquals(BaseAct.alPlayList.get(1).getStrSLink(), BaseAct.strSongURL);
		assertEquals(0xFF000000, background(root, "Kolata"));
		assertEquals(0xFFFFFFFF, background(root, "Jogi"));
		click(root.findViewById(R.id.ximgvwNext)); // the bar's next: the highlight follows
		// Next moves play to index 2, Sobane on the second page, and the highlight moves with it.
		assertEquals(0xFF000000, background(root, "Sobane"));
		assertEquals(0xFFFFFFFF, background(root, "Kolata"));
	}

	@Test
	public void favouritesAreKeptListedAndTakenOut() {
		View root = pager("Jogi", "Kolata");
		click(row(root, "Kolata").findViewById(R.id.ximgvwFavouriteIcon));
		// Destroyed here so the favourite mark has to outlive the activity; tearDown later
		// destroys the second one.
		controller.pause().stop().destroy();

		// The Favourites item gets an empty list, so Kolata showing up there comes from the mark
		// made in the first activity, not from the intent.
		root = start(1, item("Audio", SongListPagerFragment.class, songs("Jogi", "Kolata")),
				item("Favourites", FavouriteListFragment.class, new ArrayList<AudioCls>()));
		assertNull(row(root, "Jogi"));
		ImageView heart = row(root, "Kolata").findViewById(R.id.ximgvwFavouriteIcon);
		// The filled heart resource marks the song as a favourite.
		assertEquals(R.drawable.favorite_sel, shadowOf(heart.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, shown(root, "Kolata", R.id.ximgvwListPlayPause));
		// Tapping the heart again unmarks the song and takes its row out of the list.
		click(heart);
		assertNull(row(root, "Kolata"));
	}

	@Test
	public void downloadShowsProgressCancelsAndCompletes() throws Exception {
		View root = pager("Jogi");
		// Port 0 binds a free port; the socket never accepts, so the download sent to it stays
		// unanswered until the block closes it.
		try (ServerSocket silent = new ServerSocket(0)) {
			// A download that gets no answer keeps Jogi's waiting in the queue.
			BaseAct.downloadManager.download("http://localhost:" + silent.getLocalPort() + "/silent.mp3");
			click(row(root, "Jogi").findViewById(R.id.ximgvwListItemDownload));
			assertEquals(View.VISIBLE, shown(root, "Jogi", R.id.xprogBarDownload));
			assertEquals(View.GONE, shown(root, "Jogi", R.id.ximgvwListItemDownload));
			click(row(root, "Jogi").findViewById(R.id.ximgvwDownloadCancel));
			assertEquals(View.GONE, shown(root, "Jogi", R.id.xprogBarDownload));
			assertEquals(View.VISIBLE, shown(root, "Jogi", R.id.ximgvwListItemDownload));
		}
		// With the blocking download gone, Jogi's own download can run; once it completes the
		// progress bar hides, the download icon stays hidden and the file is on disk.
		click(row(root, "Jogi").findViewById(R.id.ximgvwListItemDownload));
		waitFor(() -> shown(root, "Jogi", R.id.xprogBarDownload) == View.GONE);
		assertEquals(View.GONE, shown(root, "Jogi", R.id.ximgvwListItemDownload));
		// songs rebuilds the same link, which is the key the manager looks the file up by.
		assertTrue(BaseAct.downloadManager.getFile(songs("Jogi").get(0).getStrSLink()).exists());
	}

	@Test
	public void ringtoneIsSetAfterItsDownload() throws Exception {
		View root = pager("Jogi");
		// The ringtone tap first downloads the song; waitFor polls until the default ringtone
		// points at the downloaded file.
		click(row(root, "Jogi").findViewById(R.id.ximgvwSongRingtone));
		Uri file = Uri.fromFile(BaseAct.downloadManager.getFile(songs("Jogi").get(0).getStrSLink()));
		waitFor(() -> file.equals(RingtoneManager.getActualDefaultRingtoneUri(controller.get(), RingtoneManager.TYPE_RINGTONE)));
		assertEquals("Jogi is set as your ringtone", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void categoryListShowsAndPlaysItsSongs() {
		View root = start(0, item("Category", SongListFragment.class, songs("Jogi", "Kolata", "Sobane")));
		// The category fragment shows all three songs in one list, whatever the page size.
		assertSame(row(root, "Jogi").getParent(), row(root, "Sobane").getParent());
		assertEquals(View.VISIBLE, shown(root, "Sobane", R.id.ximgvwSongRingtone));
		click(row(root, "Sobane"));
		assertEquals(2, BaseAct.iPlayIndex);
		assertEquals(0xFF000000, background(root, "Sobane"));
		// The playing row is drawn black with a white title.
		assertEquals(0xFFFFFFFF, ((TextView) row(root, "Sobane").findViewById(R.id.xtxtvwSongTitle)).getCurrentTextColor());
	}

	@Test
	public void aboutShowsTextAndOpensLinks() {
		View root = start(0, item("About Us", AboutUsFragment.class, new ArrayList<AudioCls>()));
		assertEquals(controller.get().getString(R.string.about_us_content), text(root, R.id.xtxtAboutText));
		// -1 is 0xFFFFFFFF as an int, that is, white text.
		assertEquals(-1, ((TextView) root.findViewById(R.id.xtxtAboutText)).getCurrentTextColor());
		assertEquals(View.GONE, root.findViewById(R.id.ximgvwRegister).getVisibility());
		int[] views = {R.id.ximgvwBrandLogo, R.id.ximgvwClientLogo, R.id.xtxtvwRateus};
		String[] links = {"http://www.musicmaker.example", "http://localhost:8765/client",
				"market://details?id=com.solmevex.kannadafolksongs"};
		// Each click starts one activity, and getNextStartedActivity takes them off in click
		// order, so each logo and the rate-us text are checked against their own target.
		for (int i = 0; i < views.length; i++) {
			root.findViewById(views[i]).performClick();
			assertEquals(links[i], shadowOf(controller.get()).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void searchNarrowsByTitleAndClearingRestores() {
		View root = pager("Mysore Mallige", "Jogi", "Mallige Hoova");
		SearchView search = root.findViewById(R.id.searchViewToolbar);
		// setQuery without submitting filters on text change; the match ignores case, so "MALLIGE"
		// finds "Mallige Hoova" and drops Jogi, leaving a single page.
		search.setQuery("MALLIGE", false);
		idle(100);
		assertNull(row(root, "Jogi"));
		assertNotNull(row(root, "Mallige Hoova"));
		assertEquals("1 / 1", text(root, R.id.xtxtvwPageIndicator));
		// An empty query brings back all three songs and the second page.
		search.setQuery("", false);
		idle(100);
		assertNotNull(row(root, "Jogi"));
		assertEquals("1 / 2", text(root, R.id.xtxtvwPageIndicator));
	}
}
