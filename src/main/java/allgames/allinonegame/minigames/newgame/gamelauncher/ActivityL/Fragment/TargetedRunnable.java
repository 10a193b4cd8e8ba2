/*
 * Runs one handler chosen by the index fixed at construction, passing the stored target and
 * argument, so a single Runnable type can carry a callback object and its data. run casts both
 * fields to the types its case expects; a pair that does not match the index throws
 * ClassCastException only when run executes, not when the object is built. Indexes 0 to 8 pass an
 * AdUnitFetcher.AdUnitResponse, and any other index hands a List to HomeActivity.onListLoaded.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds.AdUnitFetcher;

import java.util.List;

public final class TargetedRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int index;

    /**
     * Parameters come as target, index, argument, which differs from the field order; calls must
     * follow this signature.
     */
    public TargetedRunnable(Object target, int index, Object argument) {
        this.index = index;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                CategoryDetailsfragment$1.runOnAdUnitFetched((CategoryDetailsfragment$1) this.target, (AdUnitFetcher.AdUnitResponse) this.argument);
                return;
            case 1:
                CategoryDetailsfragment$4.runOnAdUnitFetched((CategoryDetailsfragment$4) this.target, (AdUnitFetcher.AdUnitResponse) this.argument);
                return;
            case 2:
                FavoriteActivityFrang$1.runOnAdUnitFetched((FavoriteActivityFrang$1) this.target, (AdUnitFetcher.AdUnitResponse) this.argument);
                return;
            case 3:
                FavoriteActivityFrang$4.runOnAdUnitFetched((FavoriteActivityFrang$4) this.target, (AdUnitFetcher.AdUnitResponse) this.argument);
                return;
            case 4:
                HomeActivity$4.runOnAdUnitFetched((HomeActivity$4) this.target, (AdUnitFetcher.AdUnitResponse) this.argument);
                return;
            case 5:
                // Cases 5 and 6 call the fragment directly, skipping the isAdded and activity
                // checks in RecentActivityFragment's InterstitialAdUnitListener and
                // ItemAdUnitListener. The fragment methods still return
                // early if there is no activity, view or id.
                RecentActivityFragment.InterstitialAdUnitListener interstitialListener = (RecentActivityFragment.InterstitialAdUnitListener) this.target;
                // Reaches loadInterstitialAd on whatever thread calls run; unlike the listener
                // path, nothing here switches to the UI thread.
                interstitialListener.fragment.loadInterstitialAd(((AdUnitFetcher.AdUnitResponse) this.argument).interstitialAdUnitId);
                return;
            case 6:
                RecentActivityFragment.ItemAdUnitListener itemListener = (RecentActivityFragment.ItemAdUnitListener) this.target;
                itemListener.fragment.itemInterstitialAd(((AdUnitFetcher.AdUnitResponse) this.argument).itemoradapterinterstitialAdUnitId);
                return;
            case 7:
                SearchFragment$1.runOnAdUnitFetched((SearchFragment$1) this.target, (AdUnitFetcher.AdUnitResponse) this.argument);
                return;
            case 8:
                SearchFragment$3.runOnAdUnitFetched((SearchFragment$3) this.target, (AdUnitFetcher.AdUnitResponse) this.argument);
                return;
            // Any index outside 0 to 8, negatives included, treats target as HomeActivity and
            // argument as a raw List with no element check.
            default:
                HomeActivity.onListLoaded((HomeActivity) this.target, (List) this.argument);
                return;
        }
    }
}
