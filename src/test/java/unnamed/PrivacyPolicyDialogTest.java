/*
 * Tests PrivacyPolicyDialog against a Robolectric activity: showing the policy opens a dialog
 * whose WebView loads the given URL, and the accept button closes the dialog and runs the
 * callback. A second test checks that the back key steps back through the WebView's history when
 * there is one, and otherwise leaves the dialog open.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.solmevex.kannadafolksongs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDialogTest {
    /**
     * Robolectric's WebView only records loaded URLs, so nothing has to answer at this address for
     * these tests.
     */
    static final String URL = "http://localhost:8765/privacy.html";

    @Test
    public void showsThePolicyAndAcceptCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        final boolean[] accepted = {false};
        PrivacyPolicyDialog policy = new PrivacyPolicyDialog(activity, activity, () -> accepted[0] = true);
        policy.showPrivacyPolicy(URL);

        // The most recently shown dialog is the one showPrivacyPolicy has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView webView = dialog.findViewById(R.id.dialog_wv_privacy);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

        dialog.findViewById(R.id.dialog_btn_accept).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(accepted[0]);
    }

    @Test
    public void backStepsThroughTheWebHistoryOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyPolicyDialog policy = new PrivacyPolicyDialog(activity, activity, () -> { });
        policy.showPrivacyPolicy(URL);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowWebView webView = shadowOf((WebView) dialog.findViewById(R.id.dialog_wv_privacy));

        // The shadow fakes the history state and counts goBack calls, so the test can drive both
        // branches without real pages.
        webView.setCanGoBack(true);
        // Both the down and the up event are sent, so the test holds whichever of the two the
        // dialog acts on.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, webView.getGoBackInvocations());

        webView.setCanGoBack(false);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The count stays at 1, so no goBack happens once the history is empty.
        assertEquals(1, webView.getGoBackInvocations());
        // The back key with no history does not dismiss the dialog either.
        assertTrue(dialog.isShowing());
    }
}
