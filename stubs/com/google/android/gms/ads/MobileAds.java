package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, just the
 * members that the app calls. Initialization completes at once.
 */
public class MobileAds {
    /**
     * Completes synchronously with a null status, unlike the SDK.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(null);
    }
}
