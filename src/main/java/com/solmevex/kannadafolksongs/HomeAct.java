/*
 * Home screen that lays out the song categories in a two-column grid and turns a chosen category
 * into a list of menu entries handed to BaseAct. setupViews pulls categories and songs from the
 * DataStore singleton into static lists, and buildHomeItems assembles the menu entries.
 * openCategory then rewrites the second entry for the chosen category before starting BaseAct. A
 * Handler posts the ad runnable after a delay unless the launch came from a notification, and
 * onDestroy removes it.
 */
package com.solmevex.kannadafolksongs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brabelor.musiclib.AboutUsAct;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.SongListAct;
import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.fragment.AboutUsFragment;
import com.brabelor.musiclib.v2.fragment.FavouriteListFragment;
import com.brabelor.musiclib.v2.fragment.SongListFragment;

import java.util.ArrayList;

import unnamed.CategoryRecyclerAdapter;
import unnamed.DataStore;
import unnamed.DismissClickListener;
import unnamed.ExitClickListener;
import unnamed.HomeItemClickListener;
import unnamed.InterstitialLoader;
import unnamed.ShowAdsRunnable;

public class HomeAct extends Activity implements AdapterView.OnItemClickListener {
	Context context;
	RecyclerView categoriesView;
	private GridLayoutManager layoutManager;
	Handler handler = new Handler();
	/**
	 * Posted to handler only by scheduleAds, which removes any pending copy first, so at most one
	 * run is queued at a time.
	 */
	Runnable adsTimerTask = new ShowAdsRunnable(this);

	public static final String CATEGORY_LIST_KEY = "CATEGORY_LIST";
	public Utilities utilities;
	DataStore dataLoader;
	/**
	 * These lists are static, so they outlive this activity and are shared by every instance.
	 * setupViews replaces them only when the DataStore returns non-null lists; otherwise the
	 * earlier contents stay.
	 */
	static ArrayList<AudioCls> audioList = new ArrayList<AudioCls>();
	static ArrayList<CategoryModelClass> categoryList = new ArrayList<CategoryModelClass>();
	static ArrayList<MoreAppsCls> moreAppsList = new ArrayList<MoreAppsCls>();

	/**
	 * Order matters: openCategory reads and rewrites the entry at index 1, which buildHomeItems
	 * fills with the category entry right after "Home".
	 */
	ArrayList<HomeItemCls> homeItems = new ArrayList<HomeItemCls>();
	/***
	 * True when this activity was launched from a notification.
	 */
	boolean fromNotification = false;
	Intent launchIntent;

	/**
	 * Initializes the views and loads the category and audio data.
	 **/
	private void setupViews() {

		context = this;

		// Stored here because onCreate reads the notification flag from launchIntent after this
		// method returns.
		launchIntent = getIntent();
		dataLoader = DataStore.getInstance();
		categoriesView = (RecyclerView) findViewById(R.id.rv_categories);

		layoutManager = new GridLayoutManager(HomeAct.this, 2, GridLayoutManager.VERTICAL, false);

		categoriesView.setLayoutManager(layoutManager);

		utilities = new Utilities(context);

		if (DataStore.getCategories() != null)
			categoryList = dataLoader.getCategories();

		if (dataLoader.getAudioItems() != null)
			audioList = dataLoader.getAudioItems();

		// A null or empty category list shows the data-not-available dialog and leaves the grid
		// without an adapter.
		if (categoryList != null) {
			if (categoryList.size() > 0) {
				buildHomeItems();
				CategoryRecyclerAdapter mAdapter = new CategoryRecyclerAdapter(
						context, categoryList);
				mAdapter.setOnItemClickListener(new HomeItemClickListener(this));
				categoriesView.setAdapter(mAdapter);

			} else {
				utilities.showAlertDialog(getResources().getString(
						R.string.data_not_available), context);
			}

		} else {
			utilities.showAlertDialog(
					getResources().getString(R.string.data_not_available),
					context);
		}
	}

	
	/**
	 * Returns true after filling homeItems, or shows a toast and returns false when either shared
	 * list is null. The menu order is Home, the category entry, Settings, Favourites, Share App,
	 * About Us.
	 */
	private boolean buildHomeItems() {
		homeItems.clear();
		if (categoryList != null && audioList != null) {
			homeItems.clear();
			/**
			 * Home
			 */

			HomeItemCls obj_home = new HomeItemCls();
			obj_home.setStrTitleText("Home");
			homeItems.add(obj_home);
			/**
			 * All Categories
			 */

			HomeItemCls obj_AllCat = new HomeItemCls();
			// The first category's title labels this entry. The later setAlAudio and
			// setItemFragment calls replace the earlier values, so the entry ends up with the full
			// audioList and SongListFragment.
			obj_AllCat.setAlAudio(getAudioByCategory(categoryList.get(0).getTitle()));
			obj_AllCat.setStrTitleText(categoryList.get(0).getTitle());
			obj_AllCat.setItemFragment(HomeItemCls.class);
			obj_AllCat.setItemActivity(SongListAct.class);
			obj_AllCat.setItemFragment(SongListFragment.class);
			obj_AllCat.setAlAudio(audioList);
			homeItems.add(obj_AllCat);

			/**
			 * More Apps
			 */
			if (moreAppsList != null) {
				for (int i = 0; i < moreAppsList.size(); i++) {
					MoreAppsCls objMoreApps = new MoreAppsCls();
					objMoreApps.setStrAppName(moreAppsList.get(i)
							.getStrAppName());
					objMoreApps.setStrAppLink(moreAppsList.get(i)
							.getStrAppLink());
					objMoreApps.setStrTLink(moreAppsList.get(i).getStrTLink());
					moreAppsList.add(objMoreApps);

				}
			}

			/**
			 * Settings
			 */
			HomeItemCls obj_settings = new HomeItemCls();
			obj_settings.setStrTitleText("Settings");
			obj_settings.setSettingRequired(true);
			homeItems.add(obj_settings);

			/**
			 * Favourites
			 */
			HomeItemCls obj_Favourites = new HomeItemCls();
			obj_Favourites.setStrTitleText("Favourites");
			obj_Favourites
					.setItemActivity(FavouriteListActivity.class);
			obj_Favourites.setItemFragment(FavouriteListFragment.class);
			homeItems.add(obj_Favourites);

			/**
			 * Share App
			 */

			HomeItemCls obj_ShareApp = new HomeItemCls();
			obj_ShareApp.setStrTitleText("Share App");
			obj_ShareApp.setShareAppRequired(true);
			homeItems.add(obj_ShareApp);

			/**
			 * About Us
			 */

			HomeItemCls obj_AbtUs = new HomeItemCls();
			obj_AbtUs.setStrTitleText("About Us");
			obj_AbtUs.setItemActivity(AboutUsAct.class);
			obj_AbtUs.setItemFragment(AboutUsFragment.class);
			homeItems.add(obj_AbtUs);

			return true;
		} else {
			Toast.makeText(HomeAct.this, AppConstants.DataNotAvailable,
					Toast.LENGTH_SHORT)
					.show();
		}
		return false;

	}

	public void refreshUi() {
		runOnUiThread(new InterstitialLoader(this));
	}

	public void scheduleAds() {
		handler.removeCallbacks(adsTimerTask);
		// The constant is in seconds: a value of 30 gives a 30000 ms delay. Removing the pending
		// callback first restarts the countdown rather than queuing a second run.
		handler.postDelayed(adsTimerTask, AppConstants.iAdsAfterTimeLimit*1000);

	}

	/**
	 * Display a exit dialog
	 */
	@SuppressLint("InlinedApi")
	public void showExitDialog() {
		ContextThemeWrapper ctw = new ContextThemeWrapper(context,
				android.R.style.Theme_DeviceDefault);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctw);

		builder.setTitle("" + getString(getApplicationInfo().labelRes));
		builder.setMessage("Are you sure you want to exit?");
		builder.setPositiveButton("Yes. Exit", new ExitClickListener(this));
		builder.setNegativeButton("No. Continue", new DismissClickListener(this));
		builder.show();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		setupViews();

		// Ads are scheduled on every launch except one whose intent carries NOTIFICATION_CLICK set
		// to true. The extra being present but false still schedules them.
		if (getIntent().hasExtra("NOTIFICATION_CLICK")) {
			fromNotification = launchIntent.getBooleanExtra(
					"NOTIFICATION_CLICK", false);
			if (!fromNotification)
				scheduleAds();
		} else {
			scheduleAds();
		}
		// Runs after setupViews so categoryList and homeItems are filled before a category is
		// looked up.
		openCategoryFromHeader();

	}

	/**
	 * Open Audio List Activity for the selected category from the intent
	 * header.
	 * 
	 */
	private void openCategoryFromHeader() {

		Intent intent = getIntent();
		// Picks the first category whose title equals the header text exactly, with case counting.
		// A null or empty text, or no match, opens nothing.
		if (intent.hasExtra("com.brabelor.musiclib.v2.HEADER_TEXT")) {
			String headerText = intent
					.getStringExtra("com.brabelor.musiclib.v2.HEADER_TEXT");
			if (headerText != null && !headerText.equals("")
					&& categoryList != null) {
				for (int i = 0; i < categoryList.size(); i++) {
					if (headerText.equals(categoryList.get(i).getTitle())) {
						openCategory(i);
						break;
					}
				}
			}
		}
	}

	/**
	 * Open the song list for the selected category.
	 * 
	 * @param index
	 */
	private void openCategory(int index) {
		// Requires buildHomeItems to have filled at least two entries and index to be a valid
		// position in categoryList; otherwise get throws IndexOutOfBoundsException.
		Intent intent = new Intent(context, BaseAct.class);

		// Entry 1 is changed in place, so the chosen category's title and songs replace whatever
		// an earlier call left there. FIRST_FRAGMENT_INDEX below is 1 to point at this entry.
		homeItems.get(1).setStrTitleText(categoryList.get(index).getTitle());
		homeItems.get(1).setAlAudio(
				getAudioByCategory(categoryList.get(index).getTitle()));
		homeItems.get(1).setItemFragment(SongListFragment.class);
		intent.putParcelableArrayListExtra(BaseAct.HOME_ITEMS_LIST, homeItems);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
				| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		intent.putExtra("LIST_ARTIST_ID", index);
		intent.putExtra("BASE_ARTIST_ID", BaseAct.BASE_ARTIST_ID);
		intent.putExtra("NUM_OF_ARTIST", categoryList.size());

		intent.putParcelableArrayListExtra(BaseAct.MORE_APPS_LIST, moreAppsList);
		intent.putExtra(BaseAct.FIRST_FRAGMENT_INDEX, 1);
		startActivity(intent);
	}

	/**
	 * Get items as per the category.
	 * 
	 * @param category
	 * @return
	 */
	private ArrayList<AudioCls> getAudioByCategory(String category) {
		// A null or empty category yields an empty list. "All Songs" in any letter case returns
		// audioList itself, not a copy, so changes to the result change the shared list. Other
		// names match song categories ignoring case, e.g. "folk" picks songs whose category is
		// "Folk" or "FOLK".
		ArrayList<AudioCls> selectedList = new ArrayList<AudioCls>();
		if (category != null) {
			if (category.equalsIgnoreCase("All Songs")) {
				selectedList = audioList;
			} else {
				for (int i = 0; i < audioList.size(); i++) {
					if (!category.equals("")
							&& audioList.get(i).getStrCategory()
									.equalsIgnoreCase(category)) {
						selectedList.add(audioList.get(i));
					}
				}
			}
		}
		return selectedList;
	}

	/**
	 * Static entry point that lets code outside the class call the private openCategory on a given
	 * HomeAct.
	 */
	public static void launchCategory(HomeAct homeAct, int id) {
		homeAct.openCategory(id);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter position is used directly as an index into categoryList.
		openCategory(position);

	}

	/**
	 * Called when this activity is invisible to the user. Pausing the ad for
	 * this activity.
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// The flag is static on BaseAct, so it is shared with every class that reads it. It is
		// false while this screen is paused and true again on resume.
		BaseAct.bShowAds = false;

	};

	/**
	 * Called when this activity is visible to the user. Resuming the
	 * advertisement pause on this activity.
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		BaseAct.bShowAds = true;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending ad runnable so it does not fire after the activity is destroyed.
		handler.removeCallbacks(adsTimerTask);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsHelper.getInstance(this).onStart(
				AppConstants.Google_Analytics_ID, "Home");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		// Reports the stop before the superclass call, the reverse of onStart, which calls super
		// first.
		AnalyticsHelper.getInstance(this).onStop("Home");
		super.onStop();
	}
}
