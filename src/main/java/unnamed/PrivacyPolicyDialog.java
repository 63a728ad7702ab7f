/*
 * Shows a full-screen translucent dialog with a web view that loads the privacy policy page. A
 * progress bar stays visible until the page finishes, and an accept button sits below. The dialog
 * cannot be closed by touching outside it or by pressing Back. The web-view client, the back-key
 * listener and the accept listener each hold this object as their owner. Accepting dismisses the
 * dialog and calls the PrivacyCallback. Show and hide events are sent to AnalyticsHelper.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.solmevex.kannadafolksongs.R;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.helper.AnalyticsHelper;

/*<p>Shows the privacy policy page in a web view dialog
 * and tells the callback when the user accepts it.</p>*/

public class PrivacyPolicyDialog {

    public Dialog dialog;
    Activity activity;
    public Context context;

    public PrivacyCallback callback;
    public static final String PRIVACY_POLICY = "PRIVACY_POLICY";
    /**
     * Static field. showPrivacyPolicy takes the URL as a parameter of the same name, which shadows
     * this field.
     */
    public static String policyUrl = "";

    public ProgressDialog progressDialog;
    public Utilities utilities;

    public PrivacyPolicyDialog(Context context, Activity mainActivity, PrivacyCallback callback) {
        this.context = context;
        activity = mainActivity;
        this.callback = callback;
        utilities = new Utilities(this.context);
    }

    /**
     * Dismisses any progress dialog already showing before creating a new one, so that only one is
     * on screen.
     */
    private void showProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    /**
     * Clears the field only when the dialog was showing. A null progressDialog raises a
     * NullPointerException, which is caught and printed.
     */
    private void hideProgress() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works while dialog is still null. The hide event is tracked on every call, even when nothing
     * was showing.
     */
    public void dismissPrivacyDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AnalyticsHelper.getInstance(activity).TrackEvent(
                "Privacy Policy", "Privacy Policy Dialogue",
                "Privacy Policy Dialogue Hide", null);
    }

    public void showPrivacyPolicy(String policyUrl) {
        // Closes any earlier dialog first so that repeated calls do not stack dialogs. This also
        // logs a hide event before the show event.
        dismissPrivacyDialog();
        View view = View.inflate(context,
                R.layout.dialog_privacy_policy_google, null);
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ProgressBar pb = (ProgressBar) view.findViewById(R.id.dialog_pb_wait);
        pb.setVisibility(View.VISIBLE);
        WebView webView = (WebView) view.findViewById(R.id.dialog_wv_privacy);
        Button accept = (Button) view.findViewById(R.id.dialog_btn_accept);
        webView.setWebViewClient(new PrivacyWebViewClient(
                this, pb));
        webView.loadUrl(policyUrl);
        accept.setOnClickListener(new PrivacyAcceptListener(
                this));
        webView.getSettings().setJavaScriptEnabled(true);

        dialog.setOnKeyListener(new PrivacyBackKeyListener(
                this, webView));

        dialog.show();
        AnalyticsHelper.getInstance(activity)
                .TrackEvent("Privacy Policy", "Privacy Policy Dialogue",
                        "Privacy Policy Dialogue Show", null);
        dialog.show();

    }

}
