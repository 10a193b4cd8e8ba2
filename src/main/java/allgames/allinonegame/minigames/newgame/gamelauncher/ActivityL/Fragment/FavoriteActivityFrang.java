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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.browser.customtabs.CustomTabsIntent;
import com.android.volley.RequestQueue;

/**
 * Shows the games saved as favorites in a three-column grid and opens a clicked game's URL in a
 * Custom Tab, falling back to any browser. It holds two interstitial slots: mInterstitialAd is
 * shown as soon as it loads when the screen opens, and clickInterstitialAd is preloaded and shown
 * only on a game click.
 */
public class FavoriteActivityFrang extends Fragment implements PopularGameAdapter.OnGameClickListener {

    public static int clickeed = 1;


    static final String TAG = "FavoriteActivityFrang";

    private PopularGameAdapter gameAdapter;
    private RecyclerView recyclerViewFavoriteItems;
    private ProgressBar progressBarItems;
    private static final String PREFS_NAME = "MyAppPrefs";
    private SharedPreferences sharedPreferences;
    private List<Item> favoriteItems;
    private RequestQueue requestQueue;
    private View v;
    private NativeAd nativeAd;
    private String adUnitId;
    private String itemadUnitId;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd clickInterstitialAd;

    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // No default extras are supplied for view models
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The favorites list is reread from preferences each time the view is created, and nothing
        // is kept in the saved instance state, so the preferences are the only source of the list.
        v = inflater.inflate(R.layout.apactivity_favorite, container, false);
        v.findViewById(R.id.backimage).setOnClickListener(this::navigateBack);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        recyclerViewFavoriteItems = v.findViewById(R.id.recyclerViewfavoriteItems);
        progressBarItems = v.findViewById(R.id.progressBarItems);
        // Initialize SharedPreferences
        sharedPreferences = requireActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Load favorite items from SharedPreferences
        loadFavoriteItems();
        // Check if there are no favorite items
        if (favoriteItems.isEmpty()) {
            Toast.makeText(requireContext(), "No Favorite games to display - Please Add Favorite.", Toast.LENGTH_SHORT).show();
        }
        // Initialize RecyclerView for displaying favorite items
        recyclerViewFavoriteItems.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        gameAdapter = new PopularGameAdapter(favoriteItems, requireContext(), this, true);
        recyclerViewFavoriteItems.setAdapter(gameAdapter);
        // Ads are initialized before any load is requested; the completion callback does nothing,
        // so loads do not wait for it.
        MobileAds.initialize(requireContext(), FavoriteActivityFrang::onAdsInitialized);
        // getView() is still null here; the ad binds into the inflated root v.
        loadNativeAd();
        Context context = getContext();
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(context);
        // The ad unit IDs come from the server before the opening interstitial is requested. The
        // result is posted to the UI thread and dropped once the fragment is no longer added.
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                if (isAdded()) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            // Update your UI with the fetched ad unit IDs
                            handleAdUnitFetched(response);
                        });
                    }
                }
            }

            @Override
            public void onFetchFailed() {
                if (isAdded()) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            // Handle the failure to fetch ad units
                            ignoreFetchFailure();
                        });
                    }
                }
            }

            private void handleAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // Load your ads using the fetched ad unit IDs
                loadInterstitialAd(response.interstitialAdUnitId);
            }

            private void ignoreFetchFailure() {
                // Nothing to do when the ad units could not be fetched
            }
        });
        return v;
    }

    // Replaces the current native ad and shows the new one in the template view
    private void bindNativeAd(View root, NativeAd nativeAd) {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = nativeAd;
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

        TemplateView template = root.findViewById(R.id.my_template);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);

    }

    private void loadFavoriteItems() {
        // A missing key falls back to "[]", which gives an empty list. The stored value must be a
        // JSON array of Item, because Gson throws on malformed JSON and onCreateView calls isEmpty
        // on the result.
        String favoriteItemsJson = sharedPreferences.getString("favorite_items", "[]");

        favoriteItems = new Gson().fromJson(favoriteItemsJson, new TypeToken<ArrayList<Item>>() {
        }.getType());
    }

    /**
     * Loads the opening interstitial and shows it as soon as it arrives. An empty or null ad unit
     * ID, a missing activity or a missing view skips the load.
     */
    final void loadInterstitialAd(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }
        if (getActivity() == null) { // Check if Activity is not null
            return;
        }

        View view = getView();
        if (view == null){
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clearing the field on failure keeps a stale ad from being shown.
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The field is cleared after dismissal because an interstitial can be
                        // shown only once.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Don't forget to set the ad reference to null so you
                        // don't show the ad a second time.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
                // Show the interstitial ad
                // Not once the screen is left: no activity, or another screen in front.
                if (mInterstitialAd != null && isAdded()) {
                    mInterstitialAd.show(getActivity());
                }
                // Load the interstitial ad using the fetched ad unit ID
                itemInterstitialAd();
            }
        });
    }

    private void loadNativeAd() {
        if (getActivity() == null) { // Check if Activity is not null
            return;
        }

        View view = v;
        if (view == null){
            return;
        }

        // The native unit ID is fixed in AdsUnits and is not fetched from the server.
        AdLoader adLoader = new AdLoader.Builder(getContext(), AdsUnits.native_home)
                .forNativeAd(nativeAd -> {

                    bindNativeAd(view, nativeAd);
                })
                .withAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onGameClick(Item item) {
        if (clickInterstitialAd != null) {
            clickInterstitialAd.show(requireActivity());
            // This replaces the callback installed at load time, so the dismiss and fail handlers
            // here both clear the slot and open the game.
            clickInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    clickInterstitialAd = null;
                    itemInterstitialAd();
                    // Build the intent for the Chrome custom tab
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    // The toolbar color is read only on API 23 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int toolbarColor = ContextCompat.getColor(requireContext(), R.color.atm);
                        builder.setToolbarColor(toolbarColor); // Use the setToolbarColor method to set the color
                    }
                    builder.build().intent.setPackage("com.android.chrome");
                    Context context = requireContext();

                    try {
                        CustomTabsIntent launcher = builder.build();

                        launcher.launchUrl(context, Uri.parse(item.getUrl()));
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }

                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // The failure handler opens the game in the same way as dismissal, so a failed
                    // show never blocks the click.
                    clickInterstitialAd = null;
                    itemInterstitialAd();
                    // Build the intent for the Chrome custom tab
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int toolbarColor = ContextCompat.getColor(requireContext(), R.color.atm);
                        builder.setToolbarColor(toolbarColor); // Use the setToolbarColor method to set the color
                    }
                    builder.build().intent.setPackage("com.android.chrome");
                    Context context = requireContext();

                    try {
                        CustomTabsIntent launcher = builder.build();

                        launcher.launchUrl(context, Uri.parse(item.getUrl()));
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else {
            // Build the intent for the Chrome custom tab
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int toolbarColor = ContextCompat.getColor(requireContext(), R.color.atm);
                builder.setToolbarColor(toolbarColor); // Use the setToolbarColor method to set the color
            }
            builder.build().intent.setPackage("com.android.chrome");

            Context context = requireContext();

            try {
                CustomTabsIntent launcher = builder.build();

                launcher.launchUrl(context, Uri.parse(item.getUrl()));
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
            // The preload starts after the launch attempt, so the next click can show an ad.
            itemInterstitialAd();
        }
        Bundle bundle = new Bundle();
        // The event carries the game's name and URL under separate keys.
        bundle.putString("game_click", item.getName());
        bundle.putString("game_url", item.getUrl());
        mFirebaseAnalytics.logEvent("game_click", bundle);
    }

    private static void onAdsInitialized(InitializationStatus initializationStatus) {

    }

    /**
     * Fills clickInterstitialAd without showing it; onGameClick is the only place that shows it. An
     * empty or null ID, a missing activity or a missing view leaves the slot unchanged.
     */
    final void itemInterstitialAd(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }
        if (getActivity() == null) { // Check if Activity is not null
            return;
        }

        View view = getView();
        if (view == null){
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A null slot sends the next click straight to the game with no ad.
                clickInterstitialAd = null;
            }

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
                        // Don't forget to set the ad reference to null so you
                        // don't show the ad a second time.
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
        });
    }


    /**
     * Fetches the ad unit IDs again and then loads the click interstitial from the item unit ID. A
     * failed fetch leaves the slot empty until the next call.
     */
    private void itemInterstitialAd() {
        // Create an instance of AdUnitFetcher with the Context
        Context context = getContext();
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(context);

        // Call fetchAdUnits on the instance of AdUnitFetcher
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // Results that arrive after the fragment is detached are dropped, so
                // requireActivity and getView are never reached without a host.
                if (isAdded()) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            // Update your UI with the fetched ad unit IDs
                            handleAdUnitFetched(response);
                        });
                    }
                }
            }

            @Override
            public void onFetchFailed() {
                if (isAdded()) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            // Handle the failure to fetch ad units
                            ignoreFetchFailure();
                        });
                    }
                }
            }

            private void handleAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
                // Load your ads using the fetched ad unit IDs
                itemInterstitialAd(response.itemoradapterinterstitialAdUnitId);
            }

            private void ignoreFetchFailure() {
                // Nothing to do when the ad units could not be fetched
            }
        });
    }

    /**
     * Each call returns a new instance with no arguments set, so the fragment's state depends only
     * on the preferences.
     */
    public static FavoriteActivityFrang getInstance() {
        return new FavoriteActivityFrang();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void navigateBack(View v) {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onDestroy() {
        // This releases the native ad held by bindNativeAd. Interstitials are cleared only by
        // their own callbacks, not here.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
