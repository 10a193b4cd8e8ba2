/*
 * Shows the recent games saved as JSON in shared preferences and runs two interstitial ads around
 * that list. onCreateView inflates the layout, then loads the list and starts the ads.
 * AdUnitFetcher supplies ids, and InterstitialAdUnitListener moves to the UI thread and calls
 * loadInterstitialAd. A successful load shows that ad and chains to itemInterstitialAd(), which
 * fetches ids again and preloads the click ad through ItemAdUnitListener. onGameClick either opens
 * the game URL at once or first shows the preloaded click ad, then refills the click slot; the
 * load callbacks and the click handler share the two ad fields and null each one once its ad is
 * used, fails or cannot load.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Adapter.PopularGameAdapter;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.AdsUnits;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.NativeTemplateStyle;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.TemplateView;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds.AdUnitFetcher;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.Item;
import allgames.allinonegame.minigames.newgame.gamelauncher.R;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.browser.customtabs.CustomTabsIntent;
import com.android.volley.RequestQueue;

/**
 * Lists saved recent games in a single column and opens a tapped game's URL in a custom tab. Two
 * interstitial slots are kept: mInterstitialAd is shown as soon as it loads, and
 * clickInterstitialAd is held for the next game click.
 */
public class RecentActivityFragment extends Fragment implements PopularGameAdapter.OnGameClickListener {
    /**
     * Package-visible so IndexedRunnable in this package can read it.
     */
    static final String TAG = RecentActivityFragment.class.getSimpleName();
    private RecyclerView recyclerViewRecentItems;
    private PopularGameAdapter recentGameAdapter;
    private ProgressBar progressBarRecentItems;
    private View rootView;
    /**
     * Key of the JSON array that getRecentGames parses into the list.
     */
    private static final String RECENT_GAMES_KEY = "recent_games";
    private SharedPreferences sharedPreferences;
    private RequestQueue requestQueue;
    /**
     * Held so a replaced native ad can be destroyed and onDestroy can release the last one.
     */
    private NativeAd nativeAd;
    /**
     * Null whenever no click ad is ready; onGameClick takes its direct-open branch in that case.
     */
    private InterstitialAd clickInterstitialAd;
    private LinearLayoutManager layoutManager;
    private String adUnitId = null;
    private String itemadUnitId = null;
    /**
     * Opening interstitial; shown as soon as it loads and cleared after it is dismissed, fails to
     * show or fails to load.
     */
    private InterstitialAd mInterstitialAd;
    private FirebaseAnalytics firebaseAnalytics;
    public static int clickeed = 1;

    /**
     * A public no-argument constructor lets the framework recreate the fragment from saved state;
     * getInstance only calls it.
     */
    public RecentActivityFragment() {

    }

    public static RecentActivityFragment getInstance() {
        return new RecentActivityFragment();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_recent, container, false);
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        rootView.findViewById(R.id.backimage).setOnClickListener(v -> onBackClicked());
        // Order matters: initializeViews sets sharedPreferences, the progress bar and the list
        // that loadRecentData uses, and rootView must already be assigned because loadNativeAd
        // inside initializeAds binds the ad into it.
        initializeViews();
        initializeAds();
        loadRecentData();
        return rootView;
    }


    private void initializeViews() {
        progressBarRecentItems = rootView.findViewById(R.id.progressBarRecentItems);
        recyclerViewRecentItems = rootView.findViewById(R.id.recyclerViewRecentItems);

        // Span count 1 gives one item per row, like a vertical list; the field is typed as the
        // LinearLayoutManager superclass.
        layoutManager = new GridLayoutManager(requireContext(), 1);
        recyclerViewRecentItems.setLayoutManager(layoutManager);

        sharedPreferences = requireActivity().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
    }

    /**
     * The native ad uses the fixed AdsUnits id. The interstitial id comes from the fetcher, and
     * loading continues on the UI thread through InterstitialAdUnitListener.
     */
    private void initializeAds() {

        // The completion callback is empty, so the native load and the id fetch below start
        // without waiting for initialization to finish.
        MobileAds.initialize(requireContext(), initializationStatus -> {

        });

        loadNativeAd();

        AdUnitFetcher fetcher = new AdUnitFetcher(getContext());
        // The listener holds this fragment and rechecks isAdded when ids arrive, so a result that
        // comes after the fragment is gone is dropped.
        fetcher.fetchAdUnits(new InterstitialAdUnitListener(this));
    }


    /**
     * Fetches the ad units again and passes the item interstitial id to itemInterstitialAd(String)
     * through ItemAdUnitListener.
     */
    private void itemInterstitialAd() {
        AdUnitFetcher fetcher = new AdUnitFetcher(getContext());
        fetcher.fetchAdUnits(new ItemAdUnitListener(this));
    }

    /**
     * Loads the ad but does not show it; it waits in clickInterstitialAd until onGameClick. Nothing
     * loads if the id is null or empty, or if the fragment has no activity or view.
     */
    final void itemInterstitialAd(String interstitialAdUnitId) {
        if (interstitialAdUnitId == null || interstitialAdUnitId.isEmpty()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        // getContext() cannot be null here because a non-null activity was checked above.
        InterstitialAd.load(getContext(), interstitialAdUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                clickInterstitialAd = interstitialAd;
                clickInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        clickInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        clickInterstitialAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load leaves the slot empty; the next game click then opens the game
                // directly and starts a new fetch.
                clickInterstitialAd = null;
            }
        });
    }


    /**
     * Loads the opening interstitial and shows it on load, then chains to itemInterstitialAd() so
     * the click ad is requested only after this one loads. It returns without loading for a null
     * or empty id or without an activity or view. If the load fails, no click ad is requested
     * here, and the first one then comes from the first game click.
     */
    final void loadInterstitialAd(String interstitialAdUnitId) {
        if (interstitialAdUnitId == null || interstitialAdUnitId.isEmpty()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), interstitialAdUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared after dismissal or a show failure so the used ad is not kept in
                        // the field.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
                // Not once the screen is left: no activity, or another screen in front.
                if (mInterstitialAd != null && isAdded()) {
                    mInterstitialAd.show(getActivity());
                }
                // Runs whether or not the ad was shown above; if the fragment is no longer added,
                // ItemAdUnitListener drops the fetched ids.
                itemInterstitialAd();          }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Needs both the activity and the inflated root, because the loaded ad is bound into
     * R.id.my_template inside it; getView() is still null while onCreateView runs.
     */
    private void loadNativeAd() {
        if (getActivity() == null) {
            return;
        }
        View container = rootView;
        if (container == null) {
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(getContext(), AdsUnits.nativeAdUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // If a native ad is already held, it is destroyed before the new one
                        // replaces it, so only the newest is kept.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = ad;
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        // The inflated layout must contain R.id.my_template; container is the root
                        // captured when the load started.
                        TemplateView template = container.findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(ad);
                    }
                })
                .withAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        AdRequest adRequest = new AdRequest.Builder().build();

        adLoader.loadAd(adRequest);
    }


    /**
     * Only a non-empty list is shown; a null result, such as stored JSON text null, or an empty
     * list just hides the progress bar and leaves the list view as the layout set it.
     */
    private void loadRecentData() {
        List<Item> recentGames = getRecentGames();
        if (recentGames != null && !recentGames.isEmpty()) {
            displayRecentGames(recentGames);
        } else {
            progressBarRecentItems.setVisibility(View.GONE);
        }
    }


    private List<Item> getRecentGames() {
        // With nothing saved, the default "[]" parses to an empty list rather than null; malformed
        // stored JSON makes fromJson throw, and nothing here catches it.
        String json = sharedPreferences.getString(RECENT_GAMES_KEY, "[]");
        Gson gson = new Gson();
        // The TypeToken keeps the generic List<Item> type, which a plain List.class would lose, so
        // Gson builds Item objects instead of maps.
        Type type = new TypeToken<List<Item>>() {}.getType();
        return gson.fromJson(json, type);
    }
    private void displayRecentGames(List<Item> recentGames) {
        progressBarRecentItems.setVisibility(View.GONE);
        recyclerViewRecentItems.setVisibility(View.VISIBLE);

        // This fragment is passed as the click listener, so taps on an item arrive at onGameClick.
        recentGameAdapter = new PopularGameAdapter(recentGames, requireContext(), this,false);
        recyclerViewRecentItems.setAdapter(recentGameAdapter);
    }

    private void onBackClicked() {
        // Pops the top entry of the activity's fragment back stack; with an empty back stack
        // nothing is popped.
        requireActivity().getSupportFragmentManager().popBackStack();
    }
    @Override
    public void onDestroy() {
        // Releases the last native ad delivered; earlier ones were destroyed when replaced in
        // loadNativeAd.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * With a click ad ready, the game opens only after that ad is dismissed or fails to show;
     * otherwise it opens at once. Each branch also calls itemInterstitialAd() to refill the slot,
     * so repeated clicks with no ad ready start one fetch each.
     */
    @Override
    public void onGameClick(Item game) {
        if (clickInterstitialAd != null) {
            clickInterstitialAd.show(requireActivity());
            // This callback replaces the one set in itemInterstitialAd(String), so the game URL is
            // opened from here.
            clickInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Cleared before refetching so a click during the refetch takes the
                    // direct-open branch instead of reusing the spent ad.
                    clickInterstitialAd = null;
                    itemInterstitialAd();
                    CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
                    // The toolbar colour is set only on API 23 and up; older devices get the tab's
                    // default toolbar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        customTabsIntentBuilder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.atm));
                    }
                    customTabsIntentBuilder.build().intent.setPackage("com.android.chrome");
                    try {
                        CustomTabsIntent customTabLauncher = customTabsIntentBuilder.build();
                        customTabLauncher.launchUrl(requireContext(), Uri.parse(game.getUrl()));

                    } catch (ActivityNotFoundException e) {
                        // Fallback when no activity handles the custom-tab intent: a plain view
                        // intent, started only if resolveActivity finds a handler, so a URL no app
                        // can open is dropped without an error.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));

                        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                            requireContext().startActivity(intent);
                        }

                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Same steps as dismissal, so a failed show still refills the slot and opens
                    // the game.
                    super.onAdFailedToShowFullScreenContent(adError);
                    clickInterstitialAd = null;
                    itemInterstitialAd();
                    CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        customTabsIntentBuilder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.atm));
                    }
                    customTabsIntentBuilder.build().intent.setPackage("com.android.chrome");
                    try {
                        CustomTabsIntent customTabLauncher = customTabsIntentBuilder.build();
                        customTabLauncher.launchUrl(requireContext(), Uri.parse(game.getUrl()));

                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));

                        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                            requireContext().startActivity(intent);
                        }

                    }
                }
            });
        } else {
            CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                customTabsIntentBuilder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.atm));
            }
            customTabsIntentBuilder.build().intent.setPackage("com.android.chrome");
            try {
                CustomTabsIntent customTabLauncher = customTabsIntentBuilder.build();
                customTabLauncher.launchUrl(requireContext(), Uri.parse(game.getUrl()));

            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));

                if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(intent);
                }

            }
            // Runs after the launch attempt; a click ad loaded now is kept for the next click, not
            // this one.
            itemInterstitialAd();
        }
    }

    /**
     * Static nested class, so it reaches the fragment only through its field. It drops the result
     * if the fragment is not added or has no activity, and otherwise loads the opening ad on the
     * UI thread.
     */
    static class InterstitialAdUnitListener implements AdUnitFetcher.AdUnitFetchListener {

        final RecentActivityFragment fragment;

        public InterstitialAdUnitListener(RecentActivityFragment recentActivityFragment) {
            this.fragment = recentActivityFragment;
        }

        @Override
        public final void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
            RecentActivityFragment recentActivityFragment = this.fragment;
            if (!recentActivityFragment.isAdded()) {
                return;
            }
            Activity activity = recentActivityFragment.getActivity();
            if (activity != null) {
                // runOnUiThread puts the load on the main thread, running it at once if already
                // there; the fragment's view and ad calls happen there.
                activity.runOnUiThread(() -> recentActivityFragment.loadInterstitialAd(adUnitResponse.interstitialAdUnitId));
            }
        }

        @Override
        public final void onFetchFailed() {
            RecentActivityFragment recentActivityFragment = this.fragment;
            if (!recentActivityFragment.isAdded()) {
                return;
            }
            Activity activity = recentActivityFragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                });
            }
        }
    }

    /**
     * Same checks as InterstitialAdUnitListener, but for the item interstitial id. That ad is
     * loaded and held for the next game click rather than shown.
     */
    static class ItemAdUnitListener implements AdUnitFetcher.AdUnitFetchListener {

        final RecentActivityFragment fragment;

        public ItemAdUnitListener(RecentActivityFragment recentActivityFragment) {
            this.fragment = recentActivityFragment;
        }

        @Override
        public final void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
            RecentActivityFragment recentActivityFragment = this.fragment;
            if (!recentActivityFragment.isAdded()) {
                return;
            }
            Activity activity = recentActivityFragment.getActivity();
            if (activity != null) {
                // Passes itemoradapterinterstitialAdUnitId rather than interstitialAdUnitId, so
                // the click ad can use a different unit from the opening ad.
                activity.runOnUiThread(() -> recentActivityFragment.itemInterstitialAd(adUnitResponse.itemoradapterinterstitialAdUnitId));
            }
        }

        @Override
        public final void onFetchFailed() {
            RecentActivityFragment recentActivityFragment = this.fragment;
            if (!recentActivityFragment.isAdded()) {
                return;
            }
            Activity activity = recentActivityFragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                });
            }
        }
    }
}
