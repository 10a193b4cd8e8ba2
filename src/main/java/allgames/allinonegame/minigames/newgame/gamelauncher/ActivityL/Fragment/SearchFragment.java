/*
 * Shows a searchable four-column grid of games, fed from a JSON catalogue that is cached in
 * SharedPreferences and otherwise fetched with Volley by trying four URLs in turn. Each keystroke
 * in the SearchView rebuilds filteredItemList, the list the adapter displays, from the full
 * gameItemList. A click records the game in a capped recent list, shows a preloaded interstitial
 * if one is ready, opens the game URL in a custom tab or a browser, and logs an analytics event.
 * Ad unit ids arrive asynchronously through two listener objects that call back into the two
 * ad-loading methods. A connectivity receiver reloads the data when the network state changes.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Adapter.PopularGameAdapter;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds.AdUnitFetcher;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.Category;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.Item;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.NetworkChangeReceiver;
import allgames.allinonegame.minigames.newgame.gamelauncher.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import androidx.browser.customtabs.CustomTabsIntent;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import androidx.core.content.ContextCompat;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.VolleyError;
import androidx.lifecycle.viewmodel.CreationExtras;

public class SearchFragment extends Fragment implements NetworkChangeReceiver.NetworkChangeListener, SearchView.OnQueryTextListener, PopularGameAdapter.OnGameClickListener {

    static final String TAG = "SearchFragment";
    private RecyclerView rvLista;
    private SearchView svSearch;
    private ProgressBar progressBarItems;

    private RequestQueue requestQueue;
    private SharedPreferences sharedPreferences;
    private NetworkChangeReceiver networkChangeReceiver;

    private static final String PREFS_NAME = "MyAppPrefs";
    private static final String GAME_DATA_KEY = "categories";

    /**
     * Full catalogue, flattened from all categories. Both lists are cleared and refilled in place
     * and never reassigned after onCreateView, because the adapter keeps the reference to
     * filteredItemList it was given there.
     */
    private ArrayList<Item> gameItemList;
    private ArrayList<Item> filteredItemList;
    private PopularGameAdapter adapter;
    private static final String RECENT_GAMES_KEY = "recent_games";
   /**
    * Interstitial for game clicks. It stays null until itemInterstitialAd(String) loads one, and
    * goes back to null after the ad is dismissed, fails to show or fails to load, so the next
    * click opens the link with no ad.
    */
   private InterstitialAd clickInterstitialAd;

    String apiUrl1 = "https://games-host.example/app/all_games_all_In_one_new_soft/gamezop.json";
    String apiUrl2 = "https://api.npoint.io/YOUR_NPOINT_BIN_ID";
    String apiUrl3 = "https://www.games-host.example/app/all_games_all_In_one_new_soft/gamezop.json";
    String apiUrl4 = "https://games-host.example/app/all_games_all_In_one_new_soft/gamezop.json";

    /**
     * Interstitial for entering the screen, loaded once per view and shown as soon as it loads.
     */
    private InterstitialAd mInterstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String adUnitId, itemadUnitId;
    private View rootView;
    private static final int REQUEST_CODE_CUSTOM_TAB = 1001; // Request code for custom tab
   
    public static int clickeed=1;
    private NativeAd nativeAd;
    private int retryAttempt;
    private boolean adShown = false;

  

    /**
     * Starts an asynchronous ad-unit fetch whose listener calls itemInterstitialAd(String) on the
     * UI thread. It runs after every click and after the screen's interstitial loads, so a fresh
     * click ad is prepared each time one is used.
     */
    private void itemInterstitialAd() {
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());
        adUnitFetcher.fetchAdUnits(new SearchItemAdUnitListener(this));
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onGameClick(Item gameItem) {
        addGameToRecent(gameItem); // Add to recently played

        // With an ad ready, the link opens only after the ad closes or fails to show. The callback
        // set here replaces the one set at load time, so it must also clear the field and request
        // the next ad itself.
        if (clickInterstitialAd != null) {
            // Show the interstitial ad
            clickInterstitialAd.show(requireActivity());

            // Set full screen content callback to open custom tab after ad dismissal
            clickInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Ad dismissed, set to null to avoid reuse
                    clickInterstitialAd = null;
                    itemInterstitialAd(); // Reload the ad for the next time

                    // Launch the URL in Chrome Custom Tab
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    // Optionally set custom tab colors
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.atm));
                    }

                    builder.build().intent.setPackage("com.android.chrome");

                    // Fallback to regular browser if Chrome is not available
                    try {
                        // launchUrl throws ActivityNotFoundException when nothing can handle the
                        // view intent. The catch then starts a plain ACTION_VIEW only if some
                        // activity resolves it, so with no browser at all the click opens nothing.
                        builder.build().launchUrl(requireContext(), Uri.parse(gameItem.getUrl()));

                    } catch (ActivityNotFoundException e) {
                        // Handle exceptions if the custom tabs are unavailable
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(gameItem.getUrl()));
                        if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                            requireContext().startActivity(browserIntent);
                        }
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // Ad failed to show, fallback to opening the web link
                    clickInterstitialAd = null;
                    itemInterstitialAd(); // Reload the ad for the next time
                    // Launch the URL in Chrome Custom Tab
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    // Optionally set custom tab colors
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.atm));
                    }

                    builder.build().intent.setPackage("com.android.chrome");

                    // Fallback to regular browser if Chrome is not available
                    try {
                        // Same launch and fallback as after dismissal, so a failed show still
                        // takes the user to the game.
                        builder.build().launchUrl(requireContext(), Uri.parse(gameItem.getUrl()));

                    } catch (ActivityNotFoundException e) {
                        // Handle exceptions if the custom tabs are unavailable
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(gameItem.getUrl()));
                        if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                            requireContext().startActivity(browserIntent);
                        }
                    }
                }
            });
        } else {
            // Open the URL in Chrome Custom Tab if no ad is available
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // Optionally set custom tab colors
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.atm));
            }

            builder.build().intent.setPackage("com.android.chrome");

            // Fallback to regular browser if Chrome is not available
            try {
                builder.build().launchUrl(requireContext(), Uri.parse(gameItem.getUrl()));

            } catch (ActivityNotFoundException e) {
                // Handle exceptions if the custom tabs are unavailable
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(gameItem.getUrl()));
                if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(browserIntent);
                }
            }
            // Reload the ad for the next time
            itemInterstitialAd();
        }

        // With an ad, this runs right after show(), so the event is logged while the ad is on
        // screen and before the link opens.
        Bundle params = new Bundle();
        params.putString("game_click", gameItem.getName());
        params.putString("game_url", gameItem.getUrl());
        mFirebaseAnalytics.logEvent("game_click", params);
    }



    /**
     * Loads the ad held in clickInterstitialAd for the next game click. It returns without loading
     * on a null or empty unit id, or when the fragment has no activity or view, so a fetch that
     * finishes after the view is gone does nothing. A failed load leaves the field null, and
     * clicks then open the link directly.
     */
    final void itemInterstitialAd(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) return;

        if (getActivity() == null) {
            return;
        }

        if (getView() == null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override

            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Each successful load overwrites the field, so an ad left over from an earlier
                // load is replaced by the newer one.
                clickInterstitialAd = interstitialAd;
                clickInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the ad reference to null so you don't show the ad a second time.
                        clickInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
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
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                clickInterstitialAd = null;
            }

        });
    }

    // Method to add a game to the recent list
    private void addGameToRecent(Item gameItem) {
        // Moves the clicked game to the front. remove drops the first entry equal to gameItem, so
        // clicking the same game again reorders the list instead of adding a second copy.
        List<Item> recentGames = getRecentGames();
        recentGames.remove(gameItem); // Avoid duplicates
        recentGames.add(0, gameItem); // Add to the beginning of the list
        // Limit to 10 recently played games
        if (recentGames.size() > 10) {
            // One removal is enough because a list saved here never holds more than 10. For
            // example, 10 stored plus a new game gives 11, and the oldest entry at index 10 is
            // dropped.
            recentGames.remove(recentGames.size() - 1);
        }
        saveRecentGames(recentGames);
    }

    private void checkOfflineData() {
        // Cached data is used even when online. A fetch starts here only when nothing is cached
        // and a network is up; with neither, the grid stays empty until the receiver reports a
        // connection.
        String jsonData = sharedPreferences.getString(GAME_DATA_KEY, null);
        if (jsonData != null) {
            loadGameDataFromPrefs();
        } else if (isOnline()) {
            fetchGameCategories();
        }
    }
    /**
     * Requests urls[index] and, on a Volley error, calls itself with index + 1 from the error
     * callback. Requests therefore run one after another and stop at the first success. For
     * example, if the first two fail and the third answers, the fourth is never requested.
     */
    private void fetchFromMultipleUrls(List<String> urls, final int index) {
        // Reached only after every URL has failed, when index equals the list size (4 from
        // fetchGameCategories). The grid is shown again, keeping whatever it held before.
        if (index >= urls.size()) {
            // All URLs have been tried
            progressBarItems.setVisibility(View.GONE);
            rvLista.setVisibility(View.VISIBLE);
            return;
        }

        String url = urls.get(index);


        // GET request with browser-like headers
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String responseData = response.toString();
                        // The raw response is cached before it is parsed, so this text is what
                        // checkOfflineData and loadGameDataFromPrefs read on later visits.
                        saveGameDataToPrefs(responseData);
                        progressBarItems.setVisibility(View.GONE);
                        rvLista.setVisibility(View.VISIBLE);

                        List<Category> categories = parseJson(responseData); // Parse response
                        // A null result, meaning the response had no categories array, keeps the
                        // previous lists and grid.
                        if (categories != null) {
                            gameItemList.clear(); // A reload replaces the list
                            filteredItemList.clear();
                            for (Category category : categories) {
                                gameItemList.addAll(category.getItems()); // Add items to the list
                            }
                            filteredItemList.addAll(gameItemList); // Initialize filtered list
                            adapter.notifyDataSetChanged(); // Notify adapter
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Try the next URL
                fetchFromMultipleUrls(urls, index + 1);
                progressBarItems.setVisibility(View.GONE);
                rvLista.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // These browser-like headers are sent with every request in the chain.
                headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3");
                headers.put("Accept-Language", "en-US,en;q=0.9");
                headers.put("Connection", "keep-alive");
                headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
                return headers;
            }
        };

        // Add the request to the RequestQueue.
        requestQueue.add(request);
    }
    private void fetchGameCategories() {
        // Hides the grid behind the spinner until the URL chain ends. Both the success callback
        // and the all-failed branch show the grid again.
        progressBarItems.setVisibility(View.VISIBLE);
        rvLista.setVisibility(View.GONE);
// Start fetching from the first URL
        List<String> urls = Arrays.asList(apiUrl1, apiUrl2, apiUrl3, apiUrl4);
        fetchFromMultipleUrls(urls, 0);
    }
    /**
     * Case-insensitive substring match on item names. For example, "ball" matches "Basketball",
     * and an empty query restores the full list. Refilling the same list object and notifying the
     * adapter is what redraws the grid.
     */
    private void filter(String text) {
        filteredItemList.clear(); // Clear filtered list
        if (text.isEmpty()) {
            filteredItemList.addAll(gameItemList); // Show all items if search is empty
        } else {
            text = text.toLowerCase(); // Convert text to lowercase for case-insensitive search

            for (Item item : gameItemList) {
                if (item.getName().toLowerCase().contains(text)) {
                    filteredItemList.add(item); // Add matching items to filtered list
                }
            }
        }
        adapter.notifyDataSetChanged(); // Notify adapter of changes
    }

    public static SearchFragment getInstance() {
        return new SearchFragment();
    }

    // Get the list of recently played games from SharedPreferences
    private List<Item> getRecentGames() {
        // A missing key reads as "[]", so Gson returns an empty, modifiable list that
        // addGameToRecent can insert into.
        String jsonRecentGames = sharedPreferences.getString(RECENT_GAMES_KEY, "[]");
        return new Gson().fromJson(jsonRecentGames, new TypeToken<List<Item>>() {}.getType());
    }

    private void initViews() {
        rvLista = rootView.findViewById(R.id.rvListaf);
        svSearch = rootView.findViewById(R.id.svSearchf);
        progressBarItems = rootView.findViewById(R.id.progressBarItems);
    }
    /**
     * Without a context, as when the fragment is detached, the device counts as offline.
     */
    private boolean isOnline() {
        Context context = getContext();
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    private void onBackClicked(View view) {
        requireActivity().getSupportFragmentManager().popBackStack();
    }
    /**
     * Uses the same replace-in-place steps as the network success path but reads the cached JSON.
     * With nothing cached it changes nothing.
     */
    private void loadGameDataFromPrefs() {
        String jsonData = sharedPreferences.getString(GAME_DATA_KEY, null);
        if (jsonData != null) {
            List<Category> categories = parseJson(jsonData);
            if (categories != null) {
                gameItemList.clear(); // A reload replaces the list
                filteredItemList.clear();
                for (Category category : categories) {
                    gameItemList.addAll(category.getItems()); // Add items to the list
                }
                filteredItemList.addAll(gameItemList); // Initialize filtered list
                adapter.notifyDataSetChanged(); // Notify adapter
            }
        }
    }
    /**
     * Loads the screen's interstitial with the same null-id and no-view guards as
     * itemInterstitialAd(String). Once loaded, the ad is shown at once if the fragment is still
     * added, and loading of the click ad starts. If this load fails, the chain stops here, so the
     * first click requests the click ad instead.
     */
    final void loadInterstitialAd(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) return;

        if (getActivity() == null) {
            return;
        }

        if (getView() == null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override

            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the ad reference to null so you don't show the ad a second time.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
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
                itemInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }
    /**
     * Expects a top-level object holding a "categories" array and maps each element to a Category.
     * When that array is absent, Gson receives null and returns null, which both callers treat as
     * leaving the lists alone.
     */
    private List<Category> parseJson(String jsonString) {
        Gson gson = new Gson();
        Type categoryListType = new TypeToken<List<Category>>() {}.getType();

        // Parsing the main JSON to extract categories
        List<Category> categories = gson.fromJson(JsonParser.parseString(jsonString).getAsJsonObject().getAsJsonArray("categories"), categoryListType);
        return categories;
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory preferences hold the new value at
     * once, so later reads in this fragment see it.
     */
    private void saveGameDataToPrefs(String jsonData) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(GAME_DATA_KEY, jsonData);
        editor.apply();
    }

    // Save the list of recently played games to SharedPreferences
    private void saveRecentGames(List<Item> recentGames) {
        String jsonRecentGames = new Gson().toJson(recentGames);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(RECENT_GAMES_KEY, jsonRecentGames);
        editor.apply();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.apactivity_search, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        initViews();
        rvLista.setLayoutManager(new GridLayoutManager(requireContext(), 4));

        // The lists and adapter must exist before checkOfflineData runs, because it fills the
        // lists and notifies the adapter.
        gameItemList = new ArrayList<>();
        filteredItemList = new ArrayList<>();
        adapter = new PopularGameAdapter(filteredItemList, requireContext(), this, false);
        rvLista.setAdapter(adapter);

        // checkOfflineData and the receiver callbacks use the queue and preferences, so both are
        // created before the receiver is registered and the first load runs.
        requestQueue = Volley.newRequestQueue(requireContext());
        sharedPreferences = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        networkChangeReceiver = new NetworkChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        requireContext().registerReceiver(networkChangeReceiver, intentFilter);
        checkOfflineData();
        svSearch.setOnQueryTextListener(this);
        View backButton = rootView.findViewById(R.id.backimage);

        backButton.setOnClickListener(this::onBackClicked);

        // SDK initialisation starts without waiting. The ad-unit fetch right after it leads to
        // loadInterstitialAd through SearchInterstitialAdUnitListener.
        MobileAds.initialize(requireContext(), (InitializationStatus initializationStatus) -> {
        });
        AdUnitFetcher adUnitFetcher = new AdUnitFetcher(getContext());

        adUnitFetcher.fetchAdUnits(new SearchInterstitialAdUnitListener(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered in onCreateView; each visit registers its own.
        if (networkChangeReceiver != null) {
            requireContext().unregisterReceiver(networkChangeReceiver);
        }
    }

    @Override
    public void onNetworkConnected() {
        // While a network is up, cached data is reused, and a fetch happens only when the cache is
        // empty.
        if (getContext() != null && isOnline()) {
            if (sharedPreferences.getString(GAME_DATA_KEY, null) != null) {
                loadGameDataFromPrefs(); // Load cached data
            } else {
                fetchGameCategories(); // Fetch data from the internet if cache is empty
            }
        } else {
            fetchGameCategories(); // Otherwise try fetching from the network
        }
    }

    @Override
    public void onNetworkDisconnected() {
        // Falls back to cached data. With an empty cache, the grid keeps what it showed.
        loadGameDataFromPrefs();
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Filters on every keystroke. Returning false leaves the SearchView's own handling of the
        // change in place.
        filter(s);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
