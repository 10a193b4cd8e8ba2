/*
 * Receives the result of the ad-unit fetch started in SearchFragment.onCreateView and, on the
 * activity's UI thread, passes the interstitial unit id to loadInterstitialAd, which loads and
 * shows the screen's interstitial. The isAdded check drops results that arrive after the fragment
 * is detached. A failed fetch posts only an empty task, so no screen interstitial is loaded.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds.AdUnitFetcher;

import android.app.Activity;

class SearchInterstitialAdUnitListener implements AdUnitFetcher.AdUnitFetchListener {
    final SearchFragment fragment;

    public SearchInterstitialAdUnitListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
        if (!this.fragment.isAdded()) {
            return;
        }
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> handleAdUnitResponse(adUnitResponse));
        }
    }

    @Override
    public void onFetchFailed() {
        if (!this.fragment.isAdded()) {
            return;
        }
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
            });
        }
    }

    private void handleAdUnitResponse(AdUnitFetcher.AdUnitResponse adUnitResponse) {
        SearchFragment searchFragment = this.fragment;
        searchFragment.loadInterstitialAd(adUnitResponse.interstitialAdUnitId);
    }
}
