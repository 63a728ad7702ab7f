/*
 * Back-key handler for the privacy dialog. On a Back key-down while the web view has history, it
 * goes back one page and consumes the key. Otherwise it returns false, and since the dialog is not
 * cancelable, Back does not close it.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;

class PrivacyBackKeyListener implements DialogInterface.OnKeyListener {
    final PrivacyPolicyDialog owner;
    final WebView webView;

    PrivacyBackKeyListener(final PrivacyPolicyDialog owner,
                           final WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode,
                         final KeyEvent event) {
        boolean isConsumed = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN
                && webView.canGoBack()) {
            webView.goBack();
            isConsumed = true;
        }

        return isConsumed;
    }

}
