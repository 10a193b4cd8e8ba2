/*
 * Receives the result of the ad-unit fetch started by SearchFragment.itemInterstitialAd() and, on
 * the activity's UI thread, passes the item interstitial unit id to itemInterstitialAd(String),
 * which preloads the ad shown on the next game click. Results that arrive after the fragment is
 * detached are ignored. A failed fetch posts an empty task, so the click ad stays null and clicks
 * open links directly.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds.AdUnitFetcher;

import android.app.Activity;

class SearchItemAdUnitListener implements AdUnitFetcher.AdUnitFetchListener {
    final SearchFragment fragment;

    public SearchItemAdUnitListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
        if (!this.fragment.isAdded()) {
            return;
        }
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> handleItemAdUnitResponse(adUnitResponse));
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

    private void handleItemAdUnitResponse(AdUnitFetcher.AdUnitResponse adUnitResponse) {
        SearchFragment searchFragment = this.fragment;
        searchFragment.itemInterstitialAd(adUnitResponse.itemoradapterinterstitialAdUnitId);
    }
}
