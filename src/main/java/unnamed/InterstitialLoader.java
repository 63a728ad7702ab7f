/*
 * Runnable that requests one interstitial ad, marked for child-directed treatment, and attaches an
 * InterstitialAdListener to handle its events.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solmevex.kannadafolksongs.HomeAct;
import com.brabelor.musiclib.utilities.AppConstants;

public class InterstitialLoader implements Runnable {
    final HomeAct activity;

    public InterstitialLoader(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        // The ad unit ID comes from stored preferences, falling back to the built-in AppConstants
        // ID when none is saved.
        interstitialAd.setAdUnitId(activity.utilities.getFromPreferences("ADMOB_INTERSTITIALS_ID", AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID));
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialAdListener(this, interstitialAd));
    }
}
