/*
 * Checks DividerItemDecoration on a RecyclerView with one child laid out by hand, once vertically
 * and once horizontally. getItemOffsets must reserve the divider's intrinsic height below a row,
 * or its width beside an item. onDraw must place the divider's bounds right after the child. An
 * invalid orientation must be rejected. The divider drawable is read through reflection, so the
 * expected numbers follow whatever drawable the decoration loads.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DividerItemDecorationTest {

    /**
     * Reads the decoration's private divider field so the test uses the drawable's real intrinsic
     * size.
     */
    static Drawable dividerOf(DividerItemDecoration decoration) throws Exception {
        Field field = DividerItemDecoration.class.getDeclaredField("divider");
        field.setAccessible(true);
        return (Drawable) field.get(decoration);
    }

    @Test
    public void verticalRowsAreOffsetByTheDividerHeightAndDrawnUnderIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // There is no adapter: the row is added and laid out directly, so onDraw sees a single
        // child with bounds 0,0,100,40.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        View row = new View(activity);
        row.setLayoutParams(new RecyclerView.LayoutParams(100, 40));
        list.addView(row);
        row.layout(0, 0, 100, 40);
        list.layout(0, 0, 100, 200);

        DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        Drawable divider = dividerOf(decoration);
        Rect offsets = new Rect();
        // This is the RecyclerView overload that takes the item position, here 0.
        decoration.getItemOffsets(offsets, 0, list);
        assertEquals(new Rect(0, 0, 0, divider.getIntrinsicHeight()), offsets);

        decoration.onDraw(new Canvas(), list);
        // Worked case: the row's bottom is 40, so the divider spans 40 to 40 plus its height,
        // across the list's full width of 0 to 100.
        assertEquals(new Rect(0, 40, 100, 40 + divider.getIntrinsicHeight()), divider.getBounds());
    }

    @Test
    public void horizontalItemsAreOffsetByTheDividerWidthAndDrawnBesideThem() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        View item = new View(activity);
        item.setLayoutParams(new RecyclerView.LayoutParams(30, 80));
        list.addView(item);
        item.layout(0, 0, 30, 80);
        list.layout(0, 0, 300, 80);

        DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL);
        Drawable divider = dividerOf(decoration);
        Rect offsets = new Rect();
        decoration.getItemOffsets(offsets, 0, list);
        assertEquals(new Rect(0, 0, divider.getIntrinsicWidth(), 0), offsets);

        decoration.onDraw(new Canvas(), list);
        // The item's right edge is 30, so the divider runs from 30 to 30 plus its width and from 0
        // to 80, the list's height.
        assertEquals(new Rect(30, 0, 30 + divider.getIntrinsicWidth(), 80), divider.getBounds());
        System.out.println("divider " + divider + " " + divider.getIntrinsicWidth() + "x" + divider.getIntrinsicHeight());

        try {
            // setOrientation must throw IllegalArgumentException for 2; if it returns instead,
            // fail ends the test.
            decoration.setOrientation(2);
            fail("orientation 2 accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
