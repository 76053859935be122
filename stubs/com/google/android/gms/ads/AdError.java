package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, just the
 * members that the app calls.
 */
public class AdError {
}
