package com.beltador.nailsart.nailsdesignideas;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.beltador.nailsart.nailsdesignideas.models.NailsModelClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Global mutable state shared across screens; nothing here synchronizes it, so it should only be
 * touched on the main thread.
 */
public class Constants {
    public static String categoryName;
    public static String nailsImage;
    public static List<NailsModelClass> finalNailsList = new ArrayList<>();
    public static boolean splashScreen = true;
    public static boolean internetAvailable = false;
    public static int adsCount = 0;
    /**
     * adsCount cycles 0..adsClick, so with 3 an interstitial is offered on one of every four taps
     * that open a screen or the favourite popup.
     */
    public static int adsClick = 3;
    public static boolean adsRequestPermission = true;

    /**
     * Cleared after an ad shows, so each loaded ad is shown at most once.
     */
    public static InterstitialAd orignalInterstitialAd = null;


}
