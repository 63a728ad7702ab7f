/*
 * Checks that the category list and grid adapters bind two categories parsed from JSON. The first
 * category's image, harvest.png, is expected to load from the stub server, and once it does its
 * title is hidden. The second points at missing.png, which is expected to fail, so its image is
 * hidden and its title stays shown. Picasso's process-wide instance is cleared before each test,
 * and image results are awaited with waitFor.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmevex.kannadafolksongs.CategoryModelClass;
import com.solmevex.kannadafolksongs.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import host.Host;
import stubserver.StubServer;

import static host.Host.waitFor;
import static org.junit.Assert.assertEquals;

/** The category list and grid: titles, images through PicassoHelper, the title when an image fails. */
@RunWith(RobolectricTestRunner.class)
public class CategoryAdaptersTest {
    /**
     * The stub server serves the images under /images/ on StubServer.DEFAULT_PORT.
     */
    @ClassRule
    public static final Host.Server server = new Host.Server();

    /** Picasso keeps one instance for the process, made in an earlier test's application: start afresh. */
    @Before
    public void freshPicasso() throws Exception {
        // Setting the private static singleton field to null through reflection makes the next
        // Picasso use build a new instance for the current test's application.
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /**
     * The categories are parsed with Gson from JSON keys Id, Title and TLink rather than built by
     * hand, and they are copied into an ArrayList because Arrays.asList is fixed-size.
     */
    static ArrayList<CategoryModelClass> categories() {
        String base = "http://localhost:" + StubServer.DEFAULT_PORT + "/images/";
        CategoryModelClass[] items = new Gson().fromJson("[{\"Id\":1,\"Title\":\"Harvest Songs\",\"TLink\":\"" + base
                + "harvest.png\"},{\"Id\":2,\"Title\":\"Festival Songs\",\"TLink\":\"" + base + "missing.png\"}]",
                CategoryModelClass[].class);
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void recyclerAdapterBindsTitlesImagesAndTaps() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryRecyclerAdapter adapter = new CategoryRecyclerAdapter(activity, categories());
        // A one-element array lets the lambda record the tapped position; -1 means no tap yet.
        final int[] tapped = {-1};
        adapter.setOnItemClickListener((position, itemView) -> tapped[0] = position);
        FrameLayout parent = new FrameLayout(activity);

        // Two holders are created and bound directly without a RecyclerView: one for position 0,
        // whose image should load, and one for position 1, whose image should fail.
        final CategoryRecyclerAdapter.CategoryViewHolder loaded = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(loaded, 0);
        final CategoryRecyclerAdapter.CategoryViewHolder failed = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(failed, 1);

        assertEquals("Harvest Songs", loaded.titleView.getText().toString());
        // Picasso loads on other threads and answers on the main looper, so waitFor keeps idling
        // the looper until the visibility changes or 15 s pass.
        waitFor(() -> loaded.titleView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, loaded.imageView.getVisibility());
        waitFor(() -> failed.imageView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, failed.titleView.getVisibility());
        assertEquals("Festival Songs", failed.titleView.getText().toString());

        // A click on the position 1 holder's item view must reach the listener with position 1.
        failed.itemView.performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void gridCellShowsItsOwnTitleWhenItsImageFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryGridAdapter adapter = new CategoryGridAdapter(activity, categories());
        assertEquals(2, adapter.getCount());

        FrameLayout parent = new FrameLayout(activity);
        // The cell for position 1 is built before position 0, so a later bind must not change the
        // failed cell's title.
        final View cell = adapter.getView(1, null, parent);
        View loaded = adapter.getView(0, null, parent);
        final ImageView image = cell.findViewById(R.id.ximgvwAlbum);
        TextView title = cell.findViewById(R.id.txtvwTitle);
        waitFor(() -> image.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Festival Songs", title.getText().toString());
        assertEquals("Harvest Songs", ((TextView) loaded.findViewById(R.id.txtvwTitle)).getText().toString());
    }
}
