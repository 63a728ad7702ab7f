package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Web-view client for the privacy dialog. It hides the dialog's progress bar when a page finishes
 * loading. It keeps link navigation inside the same web view by loading each URL itself and
 * returning true.
 */
class PrivacyWebViewClient extends WebViewClient {
    final PrivacyPolicyDialog owner;
    final ProgressBar progressBar;

    PrivacyWebViewClient(final PrivacyPolicyDialog owner,
                         final ProgressBar progressBar) {
        super();
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadResource(final WebView view, final String url) {
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        view.loadUrl(url);
        return true;
    }

}
