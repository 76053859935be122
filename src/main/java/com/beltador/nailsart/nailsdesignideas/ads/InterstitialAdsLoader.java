/*
 * Requests one interstitial ad and keeps the outcome in the shared Constants.orignalInterstitialAd
 * field, where other code can read it. If the load succeeds, the field holds the loaded ad. If it
 * fails, the field is cleared, and Constants.adsRequestPermission is set back to true 3000 ms
 * later.
 */
package com.beltador.nailsart.nailsdesignideas.ads;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.beltador.nailsart.nailsdesignideas.Constants;

public class InterstitialAdsLoader {

    public static void loadInterstitialAd(Context context, String unitId) {
        MobileAds.initialize(context, status -> {});
        InterstitialAd.load(context, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Replaces any ad the shared field held before, so readers always get the latest
                // loaded one.
                Constants.orignalInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // After clearing, readers see no ad rather than a stale one.
                Constants.orignalInterstitialAd = null;
                // Allow a new ad request after a short delay
                new Handler().postDelayed(() -> Constants.adsRequestPermission = true, 3000L);
            }
        });
    }
}
