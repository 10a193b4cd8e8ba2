/*
 * Shows one game category as a four-column grid, taking the games from a JSON list cached in
 * shared preferences under "items_" plus the category name, or else from the Category passed in
 * the fragment arguments. Around the grid it runs ads: a native ad in the banner area, an
 * interstitial loaded once ad unit ids are fetched, and a second interstitial prefetched for game
 * clicks. A game click records the game in a recent list capped at ten entries in the same
 * preferences, logs an analytics event and opens the game URL in a custom tab, after the click
 * interstitial closes if one is ready. onCreateView must run before any click, because it sets the
 * preferences and the grid that the later methods use.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Adapter.PopularGameAdapter;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.AdsUnits;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.NativeTemplateStyle;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.TemplateView;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds.AdUnitFetcher;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.Category;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.RequestQueue;

public class CategoryDetailsfragment extends Fragment implements PopularGameAdapter.OnGameClickListener {
    static final String TAG = CategoryDetailsfragment.class.getSimpleName();
    private View rootView;
    private TextView categoryNameDetails;
    private String categoryName;
    private Category category;
    private FirebaseAnalytics mFirebaseAnalytics;
    private RecyclerView recyclerViewItems;
    private ProgressBar progressBarItems;
    private SharedPreferences sharedPreferences;
    private static final int REQUEST_CODE_CUSTOM_TAB = 1001;
    /**
     * Interstitial shown as soon as it loads; its dismiss and show-failure callbacks, and a failed
     * load, set it back to null.
     */
    private InterstitialAd mInterstitialAd;
    private RequestQueue requestQueue;
    /**
     * Read only in onAttach; while it is false, attaching the fragment starts no interstitial
     * load.
     */
    private boolean isAdUnitIdReceived = false;
    private String itemadUnitId;
    /**
     * Interstitial prefetched for the next game click; while it is null a click opens the game URL
     * at once instead of showing an ad first.
     */
    private InterstitialAd clickInterstitialAd;
    private String adUnitId;
    private PopularGameAdapter gameAdapter;
    /**
     * Preference key holding the Gson-serialized recent games list, shared with the same
     * "MyAppPrefs" file as the cached category items.
     */
    private static final String RECENT_GAMES_KEY = "recent_games";
    /**
     * Native ad currently bound to the template view; this fragment destroys it when a newer ad
     * replaces it and in onDestroy.
     */
    private NativeAd nativeAd;

    public CategoryDetailsfragment() {
        // Required empty public constructor
    }

    /**
     * Returns a fragment with no arguments, so categoryName and category stay null unless the
     * caller sets a bundle, and the cache lookup then uses the key "items_null".
     */
    public static CategoryDetailsfragment getInstance() {
        return new CategoryDetailsfragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.apactivity_category_details, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle bundle = getArguments();
        // Both values are optional; a missing bundle leaves the title as the layout sets it and
        // leaves only the cache as a source of items.
        if (bundle != null) {
            categoryName = bundle.getString("categoryName");
            category = (Category) bundle.getSerializable("category");
        }

        // Initialize TextView
        categoryNameDetails = rootView.findViewById(R.id.categoryNamedetails);
        if (categoryName != null) {
            categoryNameDetails.setText(categoryName);
        }
        //back click
        rootView.findViewById(R.id.backimage).setOnClickListener(view ->
                requireActivity().getSupportFragmentManager().popBackStack());

        // Initialize RecyclerView and ProgressBar
        recyclerViewItems = rootView.findViewById(R.id.recyclerViewItems);
        progressBarItems = rootView.findViewById(R.id.progressBarItems);

        // Four columns, so for example ten games fill two full rows and a third row of two.
        recyclerViewItems.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        sharedPreferences = requireContext().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        // The cache key is built from the category name, for example "Puzzle" gives
        // "items_Puzzle"; with a null name Java string concatenation gives "items_null".
        String savedData = sharedPreferences.getString("items_" + categoryName, null);

        // Cached JSON takes priority over the Category object; when neither exists, displayItems
        // is never called and the progress bar stays visible with an empty grid.
        if (savedData != null) {
            parseAndDisplayItems(savedData);
        } else if (category != null) {
            List<Item> items = category.getItems();
            displayItems(items);
        }

        // The completion callback is empty, so the native ad load and the unit fetch below start
        // without waiting for initialization to finish.
        MobileAds.initialize(requireContext(), initializationStatus -> {
        });
        loadNativeAd();
        Context context = getContext();
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(context);
        // The fetch is asynchronous; only its result supplies the interstitial unit id, so no
        // interstitial is requested until it answers.
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
                // The callback can arrive after the user has left the screen; isAdded and the
                // activity check stop a load on a detached fragment, and the load is posted to the
                // UI thread.
                if (isAdded()) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            loadInterstitialAd(adUnitResponse.interstitialAdUnitId);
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
                        });
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Requests one native ad for the shared unit id in AdsUnits; success goes to onNativeAdLoaded
     * and failure hides the banner container.
     */
    private void loadNativeAd() {
        if (getActivity() == null) {
            return;
        }
        // getView() is still null while onCreateView runs, so check the inflated root instead
        if (rootView == null) {
            return;
        }
        String nativeAdUnitId = AdsUnits.nativeAdUnitId;
        AdLoader adLoader = new AdLoader.Builder(requireContext(), nativeAdUnitId)
                .forNativeAd(this::onNativeAdLoaded)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // The view may already be torn down when the failure arrives, so the
                        // banner is only hidden while the root view is still held.
                        if (rootView != null) {
                            rootView.findViewById(R.id.banner).setVisibility(View.GONE);
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Destroys the ad it replaces before keeping the new one, so at most one native ad is held at
     * a time.
     */
    private void onNativeAdLoaded(NativeAd nativeAd) {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = nativeAd;
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        TemplateView templateView = rootView.findViewById(R.id.my_template);
        // The banner is made visible only when the layout has a template view to bind the ad into.
        if (templateView != null) {
            templateView.setStyles(styles);
            templateView.setNativeAd(this.nativeAd);
            rootView.findViewById(R.id.banner).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Uses the adUnitId field, not a fetched response; loadInterstitialAd then returns early
        // if that id is null or empty.
        if (isAdUnitIdReceived) {
            loadInterstitialAd(adUnitId);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the native ad before the fragment goes away; the interstitial fields are not
        // released here.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Each guard returns silently: a null or empty unit id, no host activity, or no view yet, so a
     * load starts only while the fragment is attached and its view exists.
     */
    final void loadInterstitialAd(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load completes asynchronously on one of the two callbacks below; nothing is retried
        // after a failure.
        InterstitialAd.load(getContext(),
                adUnitId,
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdImpression() {
                            }
                        });
                        // The interstitial is shown as soon as it loads, not at a user action.
                        // Not once the screen is left: no activity, or another screen in front.
                        if (mInterstitialAd != null && isAdded()) {
                            mInterstitialAd.show(getActivity());
                        }
                        // After the first interstitial loads, a second one is prefetched for game
                        // clicks and kept in clickInterstitialAd.
                        itemInterstitialAd();
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load also skips itemInterstitialAd, so the click interstitial
                        // is not prefetched from this path.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Fetches the unit ids again and loads the click interstitial from
     * itemoradapterinterstitialAdUnitId. A failed fetch leaves clickInterstitialAd unchanged.
     */
    private void itemInterstitialAd() {
        // Makes a fresh fetch rather than reusing the response that supplied the first
        // interstitial id.
        Context context = getContext();
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(context);
        adUnitFetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
                // Same guard as in onCreateView: the answer can arrive after the fragment is
                // detached, so the load runs only while it is still added.
                if (isAdded()) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            itemInterstitialAd(adUnitResponse.itemoradapterinterstitialAdUnitId);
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
                        });
                    }
                }
            }
        });
    }

    /**
     * Stores the loaded ad in clickInterstitialAd and never shows it here; onGameClick shows it.
     * Dismissal, show failure or load failure all clear it.
     */
    final void itemInterstitialAd(String adUnitId) {
        // Same early returns as loadInterstitialAd; any of them leaves clickInterstitialAd as it
        // was.
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(),
                adUnitId,
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Overwrites any earlier click interstitial, so only the most recent
                        // prefetch is kept for the next click.
                        clickInterstitialAd = interstitialAd;
                        clickInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                clickInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                clickInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdImpression() {
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        clickInterstitialAd = null;
                    }
                });
    }

    private void parseAndDisplayItems(String data) {
        try {
            JSONArray jsonArray = new JSONArray(data);
            List<Item> items = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Item game = new Item();
                // getString throws when a key is missing, which aborts the whole loop.
                game.setName(jsonObject.getString("name"));
                game.setImage(jsonObject.getString("image"));
                game.setUrl(jsonObject.getString("url"));
                items.add(game);
            }
            displayItems(items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void displayItems(List<Item> items) {
        progressBarItems.setVisibility(View.GONE);
        recyclerViewItems.setVisibility(View.VISIBLE);
        // A new adapter replaces any previous one each call, with this fragment as its click
        // listener.
        gameAdapter = new PopularGameAdapter(items, requireContext(), this, false);
        recyclerViewItems.setAdapter(gameAdapter);
    }

    @Override
    public void onGameClick(Item game) {
        // The recent list is updated before any ad or URL handling, so it records every click even
        // if the URL never opens.
        addGameToRecent(game);
        // With an ad ready the URL is opened only from the callbacks below, after the ad closes or
        // fails to show; without one it opens at once.
        if (clickInterstitialAd != null) {
            clickInterstitialAd.show(requireActivity());
            // This callback replaces the one set in itemInterstitialAd(String), so the click
            // handling here, not the plain clearing, runs when the ad ends.
            clickInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    clickInterstitialAd = null;
                    // Clears the used ad and starts prefetching the next one, so a later click can
                    // show an ad again.
                    itemInterstitialAd();
                    // The tinted Chrome intent is built, but the URL opens in a default custom tab
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.atm));
                    }
                    builder.build().intent.setPackage("com.android.chrome");
                    try {
                        builder.build().launchUrl(requireContext(), Uri.parse(game.getUrl()));
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                        // The view intent is started only if some activity resolves it; otherwise
                        // the click opens nothing and no error is shown.
                        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                            requireContext().startActivity(intent);
                        }
                    }
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    clickInterstitialAd = null;
                    // A failed show is handled like a dismissal: the ad is cleared, a new one is
                    // prefetched and the game still opens.
                    itemInterstitialAd();
                    // The tinted Chrome intent is built, but the URL opens in a default custom tab
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.atm));
                    }
                    builder.build().intent.setPackage("com.android.chrome");
                    try {
                        builder.build().launchUrl(requireContext(), Uri.parse(game.getUrl()));
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                            requireContext().startActivity(intent);
                        }
                    }
                }
            });
        } else {
            // The tinted Chrome intent is built, but the URL opens in a default custom tab
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.atm));
            }
            builder.build().intent.setPackage("com.android.chrome");
            try {
                builder.build().launchUrl(requireContext(), Uri.parse(game.getUrl()));
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(intent);
                }
            }
            // Prefetches a click interstitial for the next click, since none was ready for this
            // one.
            itemInterstitialAd();
        }
        // Logged on every click, whichever path opened the URL, with the game name and URL as
        // event parameters.
        Bundle bundle = new Bundle();
        bundle.putString("game_click", game.getName());
        bundle.putString("game_url", game.getUrl());
        mFirebaseAnalytics.logEvent("game_click", bundle);
    }

    /**
     * Opens the URL in a default custom tab and falls back to a plain view intent, doing nothing
     * if no activity can handle either.
     */
    private void openUrlInChromeCustomTab(Context context, String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        try {
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    private void addGameToRecent(Item game) {
        List<Item> recentGames = getRecentGames();
        // List.remove matches through Item's equals, so an earlier entry for the same game is
        // dropped only when equals treats the two items as equal.
        recentGames.remove(game);
        recentGames.add(0, game);
        // Only one item is added per call, so one removal keeps the cap: a full list of 10 plus a
        // new game gives 11, and the oldest, last entry is dropped.
        if (recentGames.size() > 10) {
            recentGames.remove(recentGames.size() - 1);
        }
        saveRecentGames(recentGames);
    }

    private List<Item> getRecentGames() {
        // The "[]" default gives an empty list on first use, so the first click stores a list of
        // one game.
        String json = sharedPreferences.getString(RECENT_GAMES_KEY, "[]");
        Gson gson = new Gson();
        Type type = new TypeToken<List<Item>>() {
        }.getType();
        // Gson builds an ArrayList for the List type, so the caller can insert and remove entries
        // in place.
        return gson.fromJson(json, type);
    }

    private void saveRecentGames(List<Item> recentGames) {
        Gson gson = new Gson();
        String json = gson.toJson(recentGames);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(RECENT_GAMES_KEY, json);
        // apply writes asynchronously, so the call returns before the preferences reach storage.
        editor.apply();
    }
}
