package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds.AdUnitFetcher;

import android.app.Activity;

/**
 * Same checks as RecentActivityFragment$1, but for the item interstitial id. That ad is loaded and
 * held for the next game click rather than shown.
 */
class RecentActivityFragment$4 implements AdUnitFetcher.AdUnitFetchListener {

    final RecentActivityFragment fragment;

    public RecentActivityFragment$4(RecentActivityFragment recentActivityFragment) {
        this.fragment = recentActivityFragment;
    }

    @Override // allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds.AdUnitFetcher.AdUnitFetchListener
    public final void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
        RecentActivityFragment recentActivityFragment = this.fragment;
        if (!recentActivityFragment.isAdded()) {
            RecentActivityFragment.TAG.getClass();
            return;
        }
        Activity activity = recentActivityFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> recentActivityFragment.itemInterstitialAd(adUnitResponse.itemoradapterinterstitialAdUnitId));
        } else {
            RecentActivityFragment.TAG.getClass();
        }
    }

    @Override // allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds.AdUnitFetcher.AdUnitFetchListener
    public final void onFetchFailed() {
        RecentActivityFragment recentActivityFragment = this.fragment;
        if (!recentActivityFragment.isAdded()) {
            RecentActivityFragment.TAG.getClass();
            return;
        }
        Activity activity = recentActivityFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                RecentActivityFragment.TAG.getClass();
            });
        } else {
            RecentActivityFragment.TAG.getClass();
        }
    }
}
