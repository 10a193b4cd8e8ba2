// Stand-in for the Google Mobile Ads SDK class AdLoader: loads native ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * Succeeds or fails only by the id's format, with a fixed ad and no network request, unlike
     * the SDK.
     */
    public void loadAd(AdRequest request) {
        LoadAdError error = AdStandIn.loadError(builder.adUnitId);
        AdStandIn.post(() -> {
            if (error == null) {
                builder.onNativeAdLoaded.onNativeAdLoaded(new NativeAd("Stand-in native ad", builder.adUnitId, "Open"));
            } else {
                builder.adListener.onAdFailedToLoad(error);
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onNativeAdLoaded;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            onNativeAdLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
