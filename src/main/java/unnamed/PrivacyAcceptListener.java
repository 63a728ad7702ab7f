/*
 * Accept-button handler. It closes the owner's dialog, which logs its hide event, then calls the
 * owner's callback onAccepted.
 */
package unnamed;

import android.view.View;

class PrivacyAcceptListener implements View.OnClickListener {
    final PrivacyPolicyDialog owner;

    PrivacyAcceptListener(final PrivacyPolicyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        owner.dismissPrivacyDialog();
        owner.callback.onAccepted();
    }

}
