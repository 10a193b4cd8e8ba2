// Stand-in for the Google Mobile Ads SDK class InterstitialAd (show() and its callback: AdStandIn).
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;

public class InterstitialAd extends AdStandIn {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        load(adUnitId, new InterstitialAd(), callback);
    }
}
