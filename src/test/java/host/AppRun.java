/*
 * Drives a user's first start of the app under Robolectric and prints what each screen shows.
 * firstStart finds the manifest's launcher activity, grants the permission it asks for, and then
 * answers each dialog in turn. nextDialog waits through Host.runUntil for the next question, and
 * printTexts walks view trees to print their text. After the last dialog, the test takes the
 * activity that was started, registers media info for every song in BaseAct.alHomeItems, and
 * builds BaseAct with that intent. It then lays BaseAct out at a fixed size and prints its menu
 * titles and visible text.
 */
package host;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.v2.BaseAct;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as a user's first start: the stub server comes up,
 * the manifest's launcher activity starts, and the host answers each question (storage
 * permission, quality, new songs, privacy policy) on the way to the main screen, printing what
 * each screen shows. Not part of the default test run: mvn -B test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    /**
     * Passing true also starts the push instance; the rule starts both servers before firstStart
     * runs and stops them afterwards.
     */
    @ClassRule
    public static final Host.Server server = new Host.Server(true);
    /**
     * Set at the start of firstStart and read by its later steps.
     */
    Application app;

    /**
     * The "[app]" prefix marks this test's lines among the rest of the run's output.
     */
    static void say(String text) {
        System.out.println("[app] " + text);
    }

    /** Prints every text that a view tree shows. */
    static void printTexts(View view) {
        // Returning here skips a hidden or gone view together with its whole subtree, so only text
        // a user could see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            say("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The condition accepts only a dialog other than previous that is showing and is not a
     * ProgressDialog, so a spinner shown between steps is not taken for the next question; passing
     * null accepts the first such dialog.
     */
    static Dialog nextDialog(Dialog previous) throws InterruptedException {
        Host.runUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        say("dialog:");
        printTexts(dialog.getWindow().getDecorView());
        // For a list dialog, each adapter item is printed as an option through its toString.
        if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
            for (int i = 0; i < ((AlertDialog) dialog).getListView().getCount(); i++) {
                say("  option: " + ((AlertDialog) dialog).getListView().getItemAtPosition(i));
            }
        }
        return dialog;
    }

    @Test
    public void firstStart() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Reporting external storage as mounted makes the app see storage as available on this
        // run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Host.sign(app);
        // The launcher is found by asking the package manager for MAIN/LAUNCHER activities of this
        // app's own package; get(0) takes the first match and throws if there is none.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        String launcher = launchers.get(0).activityInfo.name;
        say("launcher: " + launcher);
        // setup takes the activity through its create and resume steps, so the splash has made its
        // permission request before the next line reads it.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();

        say("asks for: " + String.join(", ", shadowOf(splash).getLastRequestedPermission().requestedPermissions) + " -> granted");
        // Started activities are cleared here so that the intent awaited after the dialogs is the
        // one started once they are answered.
        shadowOf(app).clearNextStartedActivities();
        // Calls the permission callback directly with request code 101, an empty permission array
        // and one PERMISSION_GRANTED result.
        splash.onRequestPermissionsResult(101, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});

        Dialog dialog = nextDialog(null);
        say("chooses 3G/Wi-Fi");
        // Clicks index 1, the second list option.
        shadowOf((AlertDialog) dialog).clickOnItem(1);
        dialog = nextDialog(dialog);
        say("answers Yes. View");
        // android.R.id.button1 is the AlertDialog's positive button.
        dialog.findViewById(android.R.id.button1).performClick();
        dialog = nextDialog(dialog);
        say("  page: " + unnamed.PrivacyPolicyDialog.policyUrl);
        say("accepts the privacy policy");
        // The accept button belongs to the policy dialog's own layout, so it is found by the app's
        // resource id.
        dialog.findViewById(com.solmevex.kannadafolksongs.R.id.dialog_btn_accept).performClick();

        Host.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).getNextStartedActivity();
        // Every song link gets a 180000 ms (3 min) duration and no preparation delay, because
        // ShadowMediaPlayer needs media info for a data source before BaseAct's player can load
        // it.
        for (HomeItemCls item : BaseAct.alHomeItems) {
            for (AudioCls song : item.getAlAudio()) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getStrSLink()), new ShadowMediaPlayer.MediaInfo(180000, 0));
            }
        }
        BaseAct base = Robolectric.buildActivity(BaseAct.class, main).setup().get();
        View screen = base.getWindow().getDecorView();
        // Measuring and laying out at exactly 480 by 800 px gives the views real bounds before
        // their text is printed.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        ArrayList<String> titles = new ArrayList<>();
        for (HomeItemCls item : BaseAct.alHomeItems) {
            titles.add(item.getStrTitleText());
        }
        say("main screen " + main.getComponent().getShortClassName() + ", menu: " + titles);
        printTexts(screen);
    }
}
