package helpers;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads one interstitial at a time and keeps it in interstitialAd; null while none is loaded.
 */
public class InterstitialLoader {
    /**
     * Callers must check for null before showing; a shown ad is not cleared here.
     */
    public InterstitialAd interstitialAd;
    private final Activity activity;

    public InterstitialLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(String adUnitId) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // A later successful load replaces an ad that was never shown.
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load also drops any ad an earlier load kept.
                interstitialAd = null;
            }
        });
    }
}
