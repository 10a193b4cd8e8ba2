package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds.AdUnitFetcher;

import android.app.Activity;

/**
 * Receives ad unit ids for the opening interstitial. The result is dropped if the fragment is
 * detached or has no activity. Otherwise the load runs through runOnUiThread, because the Mobile
 * Ads SDK expects loads on the main thread.
 */
class RecentActivityFragment$1 implements AdUnitFetcher.AdUnitFetchListener {

    final RecentActivityFragment fragment;

    public RecentActivityFragment$1(RecentActivityFragment recentActivityFragment) {
        this.fragment = recentActivityFragment;
    }

    @Override // allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds.AdUnitFetcher.AdUnitFetchListener
    public final void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
        RecentActivityFragment recentActivityFragment = this.fragment;
        if (!recentActivityFragment.isAdded()) {
            // Only returns; nothing is logged or retried.
            RecentActivityFragment.TAG.getClass();
            return;
        }
        Activity activity = recentActivityFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> recentActivityFragment.loadInterstitialAd(adUnitResponse.interstitialAdUnitId));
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
