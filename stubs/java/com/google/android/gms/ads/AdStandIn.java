// Stand-in helper for the Google Mobile Ads SDK stand-ins (no SDK class of this name): the shared
// load, show and posting logic of InterstitialAd, AppOpenAd and AdLoader. No ad UI.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class AdStandIn {

    private FullScreenContentCallback callback;
    private boolean shown;

    /** Every callback reaches the caller later, on the main thread, never inside the call. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Null when the ad unit id is well formed (a load fills), else the error the load reports. */
    static LoadAdError loadError(String adUnitId) {
        return adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+") ? null
                : new LoadAdError("Invalid ad unit id: " + adUnitId);
    }

    protected static <T> void load(String adUnitId, T ad, AdLoadCallback<T> callback) {
        LoadAdError error = loadError(adUnitId);
        post(() -> {
            if (error == null) callback.onAdLoaded(ad); else callback.onAdFailedToLoad(error);
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Reports shown, then dismissed; a second show of one ad reports a show failure. The
     * callback is read when each report is delivered. */
    public void show(Activity activity) {
        if (shown) {
            post(() -> {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
            });
            return;
        }
        shown = true;
        post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
