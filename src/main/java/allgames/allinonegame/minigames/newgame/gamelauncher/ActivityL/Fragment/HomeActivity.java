/*
 * Builds the app's home screen as a fragment with three parts: game categories, a promo slider and
 * a row of recently played games. Categories and slider items are fetched as JSON, with several
 * URLs tried in turn, and are cached in SharedPreferences, so the screen can be filled offline.
 * onCreateView binds the views, registers a connectivity receiver and shows cached data. onResume
 * starts a 30-second slider refresh and two auto-scroll loops, and onPause stops them. A game
 * click may first show an interstitial ad and then opens the game's URL in a Custom Tab; a native
 * ad is shown in a banner slot.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Adapter.CategoryAdapter;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Adapter.PopularGameAdapter;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.AdsUnits;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.NativeTemplateStyle;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.TemplateView;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds.AdUnitFetcher;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.Category;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.Item;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.NetworkChangeReceiver;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.sliderAds.Itemslider;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.sliderAds.SliderAdapter;
import allgames.allinonegame.minigames.newgame.gamelauncher.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.browser.customtabs.CustomTabsIntent;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import androidx.core.content.ContextCompat;
import com.android.volley.RequestQueue;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.VolleyError;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The fragment is its own network listener, so connectivity broadcasts route to onNetworkConnected
 * and onNetworkDisconnected, and its own category click listener through onGameClick.
 */
public class HomeActivity extends Fragment implements NetworkChangeReceiver.NetworkChangeListener, CategoryAdapter.OnGameClickListener{
    private View rootView;
    List<Category> categories;
    /**
     * Key in the "MyAppPrefs" file under which the recent games are stored as a Gson JSON list,
     * newest first.
     */
    private static final String RECENT_GAMES_KEY = "recent_games";
    private RecyclerView recyclerViewCategories;
    private FirebaseAnalytics mFirebaseAnalytics;
    private RecyclerView recyclerViewRecentItems;
    private PopularGameAdapter recentGameAdapter;
    private CategoryAdapter categoryAdapter;
    private ProgressBar progressBarCategories;
    /**
     * Points at the "MyAppPrefs" file, which holds the raw categories JSON under "categories" and
     * the recent games list; it must be set before loadOfflineData or any fetch callback reads it.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences sliderSharedPreferences;
    private RequestQueue requestQueue;
    private InterstitialAd mInterstitialAd;
    /**
     * The last interstitial unit id returned by AdUnitFetcher; a failed fetch reuses it, and while
     * it is still null no interstitial loads.
     */
    private String adUnitId;
    private String itemadUnitId;
    private Dialog dialog;
    static final String TAG = HomeActivity.class.getSimpleName();

    ImageView more;
    private RelativeLayout relativeLayout;

    /**
     * The interstitial ready to show before a game opens, or null when none is loaded; cleared
     * whenever an ad is dismissed, fails to show or fails to load.
     */
    private InterstitialAd clickInterstitialAd;
    /**
     * Runs updateTask, the 30-second slider refresh, between onResume and onPause.
     */
    private final Handler handler = new Handler();
    /**
     * Runs autoScrollRunnable, which moves the slider one page every 3 seconds.
     */
    private Handler autoScrollHandler = new Handler();
    /**
     * Slider page that autoScrollRunnable moved to last; it wraps with the modulo of the slider's
     * item count.
     */
    private int currentIndex = 0;
    private boolean adShown = false;

    private NativeAd nativeAd;

    String apiUrl1 = "https://gamesfeed.example/app/all_games_all_In_one_new_soft/gamezop.json";
    String apiUrl2 = "https://api.npoint.io/NPOINT_BIN_ID";
    String apiUrl3 = "https://www.gamesfeed.example/app/all_games_all_In_one_new_soft/gamezop.json";
    String apiUrl4 = "http://gamesfeed.example/app/all_games_all_In_one_new_soft/gamezop.json";

    /**
     * Category feed URLs in the order fetchCategoriesFromUrl tries them; the next one is requested
     * only after an error while online with no cached categories.
     */
    List<String> apiUrls = Arrays.asList(apiUrl1, apiUrl2, apiUrl3, apiUrl4);
    private static final String SLIDER_PREFS_NAME = "SliderPrefs";
    private static final String SLIDER_DATA_KEY = "slider_items";
    private List<Itemslider> itemList;
    private RecyclerView recyclerViewslider;
    private SliderAdapter adapterslider;
    private LinearLayoutManager layoutManagerslider;
    private LinearLayoutManager layoutManagerRecent;
    private LinearLayout dotsLayout;
    /**
     * One indicator per slider item, rebuilt by setupDots; updateDots expects it to match the
     * slider's current item count.
     */
    private ImageView[] dots;
    private int scrollSpeed = 4; // Speed of the scroll in pixels per step
    private int scrollDelay = 15; // Delay in milliseconds between each scroll step
    /**
     * Read only by the recent-games loop; cleared by touch, drag and onPause, and set again by
     * onResume and resumeAutoScroll. The slider loop ignores it.
     */
    private boolean isAutoScrolling = true; // Control the auto scrolling
    private long userScrollPauseDuration = 20000; // Pause auto-scrolling after user interaction (in milliseconds)
    private Handler recentAutoScrollHandler;
    private Runnable recentAutoScrollRunnable;

    /**
     * Returns a new fragment on every call; no instance is kept.
     */
    public static HomeActivity getInstance() {
        return new HomeActivity();
    }

    public HomeActivity() {
        // Required empty public constructor
    }

    /**
     * Supplies empty creation extras instead of the fragment's defaults, so a ViewModel factory
     * reached through this fragment finds no keys in them.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.j_activity_main, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "MainActivity");
        bundle.putString("item_name", "Main Activity");
        bundle.putString("content_type", "Activity");
        // Logs a select_content event with fixed ids each time the view is created, so returning
        // to this screen logs it again.
        mFirebaseAnalytics.logEvent("select_content", bundle);

        // Runs before the other views are bound because it only needs rootView; onResume calls it
        // again to reload the recent list.
        setUpRecentGames();
        recyclerViewCategories = rootView.findViewById(R.id.recyclerViewCategories);
         progressBarCategories = rootView.findViewById(R.id.progressBarCategories);

        recyclerViewCategories.setLayoutManager(new LinearLayoutManager(requireContext()));

        requestQueue = Volley.newRequestQueue(requireContext());
        // Must be assigned before loadOfflineData below, which reads the cached categories from
        // it.
        sharedPreferences = getActivity().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        // A view made again (back from another screen) replaces the receiver of the view before.
        if (networkChangeReceiver != null) {
            requireContext().unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiver(this);

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver reports connectivity changes to onNetworkConnected or
        // onNetworkDisconnected, which fetch categories or fall back to the cache.
        requireContext().registerReceiver(networkChangeReceiver, intentFilter);


        // Shows cached categories right away; with no cache the progress bar stays until onResume
        // or a network callback fetches them.
        loadOfflineData();

        // Back from this screen finishes this activity and those below it in the task that share
        // its affinity, leaving the app instead of returning to earlier screens. The callback lives
        // as long as this view, so other screens keep their own back.
        getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getActivity().finishAffinity();
            }
        });

        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Paints the status bar white, and the light-status-bar flag switches its icons to dark so
        // they stay visible on white.
        window.setStatusBarColor(Color.WHITE);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);



        itemList = new ArrayList<>();
        recyclerViewslider = rootView.findViewById(R.id.recyclerView_apislider);
        layoutManagerslider = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        recyclerViewslider.setLayoutManager(layoutManagerslider);
        // The adapter is given itemList itself; the slider parse methods clear and refill that
        // same list, then call notifyDataSetChanged.
        adapterslider = new SliderAdapter(requireContext(), itemList);
        recyclerViewslider.setAdapter(adapterslider);
        client = new OkHttpClient();
        // gson must exist before parseAndDisplaySliderItems runs just below on cached data,
        // because that method parses with this field.
        gson = new Gson();
        dotsLayout = rootView.findViewById(R.id.dotsLayout);

        // Keeps the dot indicator in step with manual swipes by marking the first visible slider
        // item as active.
        recyclerViewslider.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int currentPosition = layoutManagerslider.findFirstVisibleItemPosition();
                updateDots(currentPosition);
            }
        });

        sliderSharedPreferences = getActivity().getSharedPreferences(SLIDER_PREFS_NAME, Context.MODE_PRIVATE);
        String slidercachedData = sliderSharedPreferences.getString(SLIDER_DATA_KEY, null);

        // Cached slider data only spares a fetch here; onResume posts updateTask at once, and that
        // task fetches the slider anyway.
        if (slidercachedData != null) {
            parseAndDisplaySliderItems(slidercachedData);
        } else {
            fetchSliderItems();
        }

        ImageView favori = rootView.findViewById(R.id.favori);
        favori.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFavorites(v);
            }
        });
        more = rootView.findViewById(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch(v);
            }
        });
        // Ads initialization completes in the background with an empty callback; loadNativeAd is
        // requested right away without waiting for it.
        MobileAds.initialize(requireContext(), HomeActivity::onMobileAdsInitialized);
        loadNativeAd();
        return rootView;
    }


    private void openSearch(View v) {
        Fragment fragment = new SearchFragment();
        showFragmentInstantly(fragment);
    }

    /**
     * Both fetch success and fetch error end in a load attempt, so a failed fetch still requests
     * an ad with the id fetched last, if any. The success path returns early if the fragment has
     * detached.
     */
    private void itemInterstitialAd() {
        new AdUnitFetcher(getContext()).fetchAdUnits(new AdUnitFetcher.AdUnitCallback() {
            @Override
            public void onAdUnitsFetched(final String interstitialAdUnit) {
                if (getActivity() == null) {
                    return;
                }
                adUnitId = interstitialAdUnit;
                itemInterstitialAd(adUnitId);


            }

            @Override
            public void onAdUnitsFetchError(VolleyError error) {
                // On the first failure adUnitId is still null, so the load method returns at once
                // and no ad is requested.
                itemInterstitialAd(adUnitId);

            }
        });
    }

    /**
     * When an ad is ready it is shown first and the URL opens only after the ad closes or fails to
     * show; otherwise the URL opens at once. Either way a new ad load begins, so the next click
     * may have one ready. The Custom Tab uses the app toolbar color, and if no activity handles
     * it, a plain ACTION_VIEW intent is tried. That intent is started only when some activity
     * resolves it; otherwise nothing opens.
     */
    private void openUrlInChromeCustomTab(Context context, String url) {

        if (clickInterstitialAd != null) {
            clickInterstitialAd.show(requireActivity());
            // This callback replaces the one set when the ad loaded, so the URL launch waits until
            // the ad leaves the screen.
            clickInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    super.onAdDismissedFullScreenContent();
                    clickInterstitialAd = null;
                    itemInterstitialAd();
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    // On API 23 and up the Custom Tab toolbar takes R.color.atm; below that it
                    // keeps the default color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.atm));
                    }

                    builder.build().intent.setPackage("com.android.chrome");

                    try {
                        builder.build().launchUrl(requireContext(), Uri.parse(url));
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // With no activity able to view the URL, the click ends without opening
                        // anything and without an error.
                        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                            requireContext().startActivity(intent);
                        }
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    clickInterstitialAd = null;
                    itemInterstitialAd();
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.atm));
                    }

                    builder.build().intent.setPackage("com.android.chrome");

                    try {
                        builder.build().launchUrl(requireContext(), Uri.parse(url));
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                            requireContext().startActivity(intent);
                        }
                    }
                }
            });
        } else {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.atm));
            }

            builder.build().intent.setPackage("com.android.chrome");

            try {
                builder.build().launchUrl(requireContext(), Uri.parse(url));
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(intent);
                }
            }

            // Load a new interstitial ad

            itemInterstitialAd();
        }
    }

    /**
     * Swaps the given fragment into R.id.framelayout_id of the hosting activity, the same
     * container the "see all" button uses.
     */
    private void showFragmentInstantly(Fragment fragment) {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.framelayout_id, fragment);
        transaction.commit();
        transaction.addToBackStack("HomeActivity");
    }

    /**
     * Moves on to the next slider URL; once the index passes the last URL, loadSliderFromUrl falls
     * back to the cache.
     */
    private void onSliderError(List<String> urls, int index, VolleyError error) {
        loadSliderFromUrl(urls, index + 1);
        error.printStackTrace();
    }

    private void openFavorites(View v) {

        Fragment fragment = new FavoriteActivityFrang();
        showFragmentInstantly(fragment);
    }

    /**
     * Builds one dot per item, with 8-pixel side margins, and marks the first dot active. For 3
     * items it adds 3 dots with dot 0 active; for 0 items the layout is left empty.
     */
    private void setupDots(int itemCount) {
        dotsLayout.removeAllViews(); // Clear existing dots

        // A local array shadows the field until it is complete, and is then published at the end
        // so updateDots never sees a half-built array.
        ImageView[] dots = new ImageView[itemCount];

        for (int i = 0; i < itemCount; i++) {
            dots[i] = new ImageView(requireContext());
            dots[i].setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.snon_active_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            dotsLayout.addView(dots[i], params);
        }

        if (dots.length > 0) {
            dots[0].setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.sactive_dot));
        }

        // Store the dots in the class variable for later updates
        this.dots = dots;
    }

    /**
     * Resets every dot to inactive and then marks one as active; when dots exist, currentIndex
     * must lie between 0 and dots.length - 1.
     */
    private void updateDots(int currentIndex) {
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.snon_active_dot));
        }

        if (dots.length > 0) {
            dots[currentIndex].setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.sactive_dot));
        }
    }

    private Gson gson;

    private OkHttpClient client;
    private int retryAttempt;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Tries the three slider feed addresses in order, starting at index 0.
     */
    private void fetchSliderItems() {

        loadSliderFromUrl(Arrays.asList("https://gamesfeed.example/adslider.json", "https://www.gamesfeed.example/adslider.json", "http://gamesfeed.example/adslider.json"), 0);

    }
    /**
     * The Volley error callback calls this again with index + 1, so the URLs are tried one after
     * another. After the last one it shows the cached slider, or hides the slider section if there
     * is no cache. A detached fragment (null context) ends the chain with no fallback.
     */
    private void loadSliderFromUrl(List<String> urls, int index) {
        if (index >= urls.size()) {
            // All URLs tried, load offline data
            String offlineData = sliderSharedPreferences.getString(SLIDER_DATA_KEY, null);
            if (offlineData != null) {
                parseAndDisplaySliderItems(offlineData);
            } else {
                // No offline data available
                View view = getView(); // Get the current view
                if (view != null) {
                    RelativeLayout relativeLayout = view.findViewById(R.id.slider_layout);
                    relativeLayout.setVisibility(View.GONE);
                }
            }
            return;
        }

        String url = urls.get(index);
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Each attempt creates its own Volley queue instead of sharing one.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        JsonArrayRequest sliderRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                this::onSliderJsonLoaded, error -> {
            onSliderError(urls, index, error);
        });

        requestQueue.add(sliderRequest); // Add the request to the queue
    }
    /**
     * Parses the JSON array with Gson into Itemslider objects, refills the shared list, rebuilds
     * the dots and makes the slider section visible. If parsing throws, as with malformed cached
     * JSON, the exception is printed and the slider keeps what it showed before.
     */
    private void parseAndDisplaySliderItems(String jsonResponse) {
        try {
            Type listType = new TypeToken<List<Itemslider>>() {
            }.getType();
            List<Itemslider> items = gson.fromJson(jsonResponse, listType);
            itemList.clear();
            itemList.addAll(items);
            adapterslider.notifyDataSetChanged();
            setupDots(items.size());

            View view = getView(); // Get the current view
            if (view != null) {
                RelativeLayout relativeLayout = view.findViewById(R.id.slider_layout);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Called from onCreateView and from each onResume. Every call rebinds the views, reloads the
     * list from preferences and builds a new handler, runnable and listeners, then starts the loop
     * at once. Clicks recorded since the last call appear only after this runs again.
     */
    private  void setUpRecentGames() {
        // Stops the scrolling and pending restarts of the call before, so one loop runs.
        if (recentAutoScrollHandler != null) {
            recentAutoScrollHandler.removeCallbacksAndMessages(null);
        }
        relativeLayout = rootView.findViewById(R.id.recent);
        recyclerViewRecentItems = rootView.findViewById(R.id.recyclerViewRecentItems);
        // LinearLayoutManager with horizontal orientation
        layoutManagerRecent  = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        recyclerViewRecentItems.setLayoutManager(layoutManagerRecent);



        TextView seeall = rootView.findViewById(R.id.seeall);
        seeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses this fragment's own fragment manager, which adds the transaction to the
                // back stack before committing, unlike showFragmentInstantly.
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.framelayout_id, new RecentActivityFragment());
                transaction.addToBackStack("Home Activity");
                transaction.commit();
            }

        });

        sharedPreferences = requireContext().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        // Reads the stored list, which is empty when nothing has been saved yet because of the
        // "[]" default.
        List<Item> recentGames = getRecentGames();

        // Set up the adapter and display the recent games in the RecyclerView
        if (recentGames != null && !recentGames.isEmpty()) {
            displayRecentGames(recentGames);
        } else {
            // With no recent games the whole section is hidden, though the scroll loop below is
            // still posted.
            relativeLayout.setVisibility(View.GONE);
        }
        recentAutoScrollHandler = new Handler(Looper.getMainLooper());

      recentAutoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAutoScrolling) {
                    // Each run either rewinds or nudges the list: 4 pixels every 15 ms is about
                    // 267 pixels per second.
                    int itemCount = layoutManagerRecent.getItemCount();
                    int position = layoutManagerRecent.findLastCompletelyVisibleItemPosition();

                    // Rewinds when the last item is fully in view. With 10 items, a last fully
                    // visible position of 9 equals itemCount - 1, so it smooth-scrolls back to
                    // position 0.
                    if (position == itemCount - 1) {
                        // Scroll back to the first item
                        if (!recyclerViewRecentItems.isLayoutSuppressed()) {
                            LayoutManager layoutManager = recyclerViewRecentItems.getLayoutManager();
                            if (layoutManager != null) {
                                layoutManager.smoothScrollToPosition(recyclerViewRecentItems, null, 0);
                            }
                        }
                    } else {
                        // Scroll further by scrollSpeed pixels
                        recyclerViewRecentItems.smoothScrollBy(scrollSpeed, 0);
                    }

                    // Continue the auto-scroll loop with a delay; a second post of it joins this one
                    recentAutoScrollHandler.removeCallbacks(this);
                    recentAutoScrollHandler.postDelayed(this, scrollDelay);
                }
            }
        };

        // Starts the loop at once; onPause removes it and onResume posts it again.
        recentAutoScrollHandler.post(recentAutoScrollRunnable);

        // Clears the listeners of earlier calls so each drag schedules only one resume.
        recyclerViewRecentItems.clearOnScrollListeners();
        recyclerViewRecentItems.addOnScrollListener(new OnScrollListener() {

            private void resumeAutoScroll() {
                // A restart due after Home was paused or left waits for onResume instead.
                if (!isResumed()) {
                    return;
                }
                isAutoScrolling = true;
                recentAutoScrollHandler.post(recentAutoScrollRunnable);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // User starts scrolling, pause auto-scroll
                    isAutoScrolling = false;
                    recentAutoScrollHandler.removeCallbacks(recentAutoScrollRunnable);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // User has stopped scrolling, resume auto-scroll after a delay
                    recentAutoScrollHandler.postDelayed(() -> resumeAutoScroll(), userScrollPauseDuration);
                }
            }
        });

        recyclerViewRecentItems.setOnTouchListener((v, event) -> {
            // A tap that scrolls nothing never reaches the idle branch above, so unless a resume
            // is already pending the loop stays stopped until a later drag ends or onResume runs.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Stop auto-scroll when the user touches the RecyclerView
                isAutoScrolling = false;
                recentAutoScrollHandler.removeCallbacks(recentAutoScrollRunnable);
            }
            return false; // Returning false allows other touch events to be processed as well
        });

    }
    /**
     * Builds a new adapter each time, so the row reflects the list just read. Clicks here open the
     * game and log a game_click event but do not move the game in the recent list.
     */
    private void displayRecentGames(List<Item> recentGames) {
        // Items are available, show the relativeLayout and RecyclerView
        relativeLayout.setVisibility(View.VISIBLE);
        recyclerViewRecentItems.setVisibility(View.VISIBLE);

        recentGameAdapter = new PopularGameAdapter(recentGames, requireContext(), new PopularGameAdapter.OnGameClickListener() {
            @Override
            public void onGameClick(Item item) {
                openUrlInChromeCustomTab(requireContext(), item.getUrl());
                Bundle bundle = new Bundle();
                bundle.putString("game_click", item.getName());
                bundle.putString("game_url", item.getUrl());
                mFirebaseAnalytics.logEvent("game_click", bundle);
            }
        }, false);

        recyclerViewRecentItems.setAdapter(recentGameAdapter);

    }



    /**
     * Shows the cached categories and hides the progress bar; with no cache it leaves the views as
     * they are.
     */
    private void loadOfflineData() {

        String cachedData = sharedPreferences.getString("categories", null);
        if (cachedData != null) {
            parseAndDisplayCategories(cachedData);
            progressBarCategories.setVisibility(View.GONE);
        }
    }

    /**
     * Logs a select_content event with content_type "item"; the category click passes the game
     * name as both id and name.
     */
    private void logItemClick(String itemId, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        bundle.putString("content_type", "item");
        mFirebaseAnalytics.logEvent("select_content", bundle);
    }

    /**
     * Shown from onResume when offline with no cached categories, so it appears again on each such
     * resume. It cannot be cancelled by tapping outside; "Turn On" leads to the network chooser.
     */
    private void showNetworkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("No Internet Connection")
                .setMessage("Please turn on your network connection to continue.")
                .setCancelable(false)
                .setPositiveButton("Turn On", this::onNetworkTypeChosen)
                .setNegativeButton("Cancel", HomeActivity::dismissDialog);
        builder.create().show();
    }

    private void onNetworkTypeChosen(DialogInterface dialogInterface, int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setCancelable(false);
        builder.setTitle("Choose Network").setItems(new String[]{"Wi-Fi", "Mobile Network"}, this::onNetworkSettingChosen).setNegativeButton("Cancel", HomeActivity::dismissNetworkDialog);
        builder.create().show();
    }

    private static void dismissDialog(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    /**
     * The chosen index selects the settings screen: 0 opens Wi-Fi settings and 1 opens the mobile
     * network operator settings. For example, choosing "Mobile Network" gives i = 1 and launches
     * ACTION_NETWORK_OPERATOR_SETTINGS. Any other index returns without opening anything.
     */
    private void onNetworkSettingChosen(DialogInterface dialogInterface, int i) {
        Intent intent;
        if (i != 0) {
            if (i != 1) {
                return;
            }
            intent = new Intent(android.provider.Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
        } else {
            intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        }
        startActivity(intent);
    }

    private static void dismissNetworkDialog(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    /**
     * Returns false when detached; otherwise it reports whether the active network is connected.
     */
    private boolean isNetworkAvailable() {
        // Check if the Fragment is attached to a context
        if (!isAdded()) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Starts the URL chain at the first category feed.
     */
    private void fetchCategories() {

        fetchCategoriesFromUrl(apiUrls, 0);
    }

    /**
     * Tries urls[index]; an error goes to fetchCategoriesFromUrlRetry, which may call this with
     * index + 1. Past the last URL it hides the progress bar and shows whatever is cached.
     */
    private void fetchCategoriesFromUrl(final List<String> urls, final int index) {
        if (index >= urls.size()) {
            progressBarCategories.setVisibility(View.GONE);
            loadOfflineData();
            return;
        }

        final String url = urls.get(index);
        progressBarCategories.setVisibility(View.VISIBLE);
        recyclerViewCategories.setVisibility(View.GONE);

        // Ensure the Fragment is still attached to a context before proceeding
        if (!isAdded()) {
            return;
        }

        JsonObjectRequest categoriesRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> onCategoriesLoaded(url, response), error -> fetchCategoriesFromUrlRetry(urls, index, error)) {
            @Override
            public Map<String, String> getHeaders() {
                // These headers are sent with every category request, whichever URL it goes to.
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", "Mozilla/5.0...");
                headers.put("Accept-Language", "en-US,en;q=0.9");
                return headers;
            }
        };

        // Ensure that the context is correct and available
        Volley.newRequestQueue(requireContext()).add(categoriesRequest);
    }

    /**
     * Moves to the next URL only when online with nothing cached; if categories are cached, or the
     * device is offline, it shows the cache instead. For example, if the first URL fails while
     * online with an empty cache, the second URL is tried; after all four fail, index 4 reaches
     * the end branch of fetchCategoriesFromUrl.
     */
    private void fetchCategoriesFromUrlRetry(final List<String> urls, final int index, VolleyError error) {
        progressBarCategories.setVisibility(View.GONE);
        if (isNetworkAvailable()) {
            String cachedData = sharedPreferences.getString("categories", null);
            if (cachedData == null) {
                fetchCategoriesFromUrl(urls, index + 1);
            } else {
                loadOfflineData();
            }
        } else {
            loadOfflineData();
        }
    }

    @Override
    public void onNetworkConnected() {
        if (isNetworkAvailable()) {
            String cachedData = sharedPreferences.getString("categories", null);
            if (cachedData == null) {
                fetchCategories();
            } else {
                loadOfflineData();
            }
        } else {
            loadOfflineData();
        }
    }

    @Override
    public void onNetworkDisconnected() {
        loadOfflineData();
    }

    @Override
    public void onGameClick(Item item) {
        openUrlInChromeCustomTab(requireContext(), item.getUrl());
    }


    /**
     * Caches the raw response under "categories" before parsing it, then displays it; the url
     * argument is not read.
     */
    private void onCategoriesLoaded(String url, JSONObject response) {

        if (!isAdded()) {
            return;
        }
        progressBarCategories.setVisibility(View.GONE);
        recyclerViewCategories.setVisibility(View.VISIBLE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("categories", response.toString());
        editor.apply();

        parseAndDisplayCategories(response.toString());
    }

    /**
     * Expects an object whose "categories" array holds entries with "Categoryname", "imageUrl" and
     * an "items" array of {name, image, url}. "items1" is optional and becomes an empty list when
     * absent. A missing required key throws a JSONException, which abandons the whole parse and
     * leaves the previous adapter in place.
     */
    private void parseAndDisplayCategories(String response) {
        // Check if the Fragment is still attached to a context
        if (!isAdded()) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray categoriesArray = jsonObject.getJSONArray("categories");
            categories = new ArrayList<>();

            for (int i = 0; i < categoriesArray.length(); i++) {
                JSONObject categoryObject = categoriesArray.getJSONObject(i);
                Category category = new Category();

                category.setCategoryname(categoryObject.getString("Categoryname"));
                category.setImageUrl(categoryObject.getString("imageUrl"));
                JSONArray itemsArray = categoryObject.getJSONArray("items");
                ArrayList<Item> items = new ArrayList<>();

                for (int j = 0; j < itemsArray.length(); j++) {
                    JSONObject itemObject = itemsArray.getJSONObject(j);
                    Item item = new Item();

                    item.setName(itemObject.getString("name"));
                    item.setImage(itemObject.getString("image"));
                    item.setUrl(itemObject.getString("url"));
                    items.add(item);
                }

                category.setItems(items);

                JSONArray items1Array = categoryObject.optJSONArray("items1");
                ArrayList<Item> items1 = new ArrayList<>();

                if (items1Array != null) {
                    for (int k = 0; k < items1Array.length(); k++) {
                        JSONObject itemObject = items1Array.getJSONObject(k);
                        Item item = new Item();

                        item.setName(itemObject.getString("name"));
                        item.setImage(itemObject.getString("image"));
                        item.setUrl(itemObject.getString("url"));
                        items1.add(item);
                    }
                }

                category.setItems1(items1);
                categories.add(category);
            }

            // Ensure that the Fragment is still attached while setting the adapter
            if (isAdded()) {
                // Each category click opens the game, moves it to the front of the stored recent
                // list and logs the click.
                categoryAdapter = new CategoryAdapter(categories, requireContext(), new CategoryAdapter.OnGameClickListener() {
                    @Override
                    public void onGameClick(Item item) {
                        openUrlInChromeCustomTab(requireContext(), item.getUrl());
                        addGameToRecent(item);
                        logItemClick(item.getName(), item.getName());
                    }
                });
                recyclerViewCategories.setAdapter(categoryAdapter);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before onCreateView, so categories is still null on the first attach;
     * parseAndDisplayCategories replaces this adapter with one built from the parsed list.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        categoryAdapter = new CategoryAdapter(categories, context, this);
    }

    /**
     * Decodes the stored JSON with Gson; with nothing stored it yields an empty list.
     */
    private List<Item> getRecentGames() {
        String json = sharedPreferences.getString(RECENT_GAMES_KEY, "[]");
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<Item>>() {}.getType());
    }

    private void saveRecentGames(List<Item> recentGames) {
        Gson gson = new Gson();
        String json = gson.toJson(recentGames);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(RECENT_GAMES_KEY, json);
        editor.apply();
    }

    /**
     * Keeps at most 10 games, newest first. Removing an earlier copy depends on Item's equals. For
     * example, 10 stored games plus a new one make 11, and the oldest is dropped to return to 10.
     * The change is saved only; the row updates on the next setUpRecentGames.
     */
    private void addGameToRecent(Item newItem) {
        List<Item> recentGames = getRecentGames();

        // Remove the item if it already exists in the list
        recentGames.remove(newItem);

        // Add the item at the beginning of the list
        recentGames.add(0, newItem);

        // Limit the list to the last 10 items
        if (recentGames.size() > 10) {
            recentGames.remove(recentGames.size() - 1);
        }

        saveRecentGames(recentGames);
    }
    @Override
    public void onResume() {
        super.onResume();
        // When online with cached categories nothing is fetched here; onCreateView already showed
        // the cache.
        if (isNetworkAvailable()) {
            String cachedData = sharedPreferences.getString("categories", null);
            if (cachedData == null) {
                fetchCategories();
            }
        } else {
            String cachedData = sharedPreferences.getString("categories", null);
            if (cachedData == null) {
                showNetworkDialog();
            } else {
                loadOfflineData();
            }
        }
        setUpRecentGames();
        // Posted with no delay, so the slider is fetched on every resume and then every 30 seconds
        // until onPause.
        handler.post(updateTask);

        // Resume auto-scrolling when the fragment is resumed
        autoScrollHandler.post(autoScrollRunnable);
        isAutoScrolling = true;
        // setUpRecentGames above restarts the recent list at once; this run after the 20-second
        // pause joins that loop. The isAutoScrolling flag is set first, so a run does not end
        // immediately.
        recentAutoScrollHandler.postDelayed(recentAutoScrollRunnable, userScrollPauseDuration);



    }

    /**
     * Same display steps as parseAndDisplaySliderItems, for items that are already parsed.
     */
    private void onSliderItemsLoaded(List<Itemslider> items) {
        itemList.clear();
        itemList.addAll(items);
        adapterslider.notifyDataSetChanged();
        setupDots(items.size());
        View view = getView(); // Get the current view
        if (view != null) {
            RelativeLayout relativeLayout = view.findViewById(R.id.slider_layout);
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the raw array before the attachment check, so a response that arrives after the
     * fragment is gone still updates the cache.
     */
    private void onSliderJsonLoaded(JSONArray  jsonResponse) {
        Type listType = new TypeToken<List<Itemslider>>(){}.getType();
        List<Itemslider> items = gson.fromJson(jsonResponse.toString(), listType);

        // Save the data to SharedPreferences
        SharedPreferences.Editor editor = sliderSharedPreferences.edit();
        editor.putString(SLIDER_DATA_KEY, jsonResponse.toString());
        editor.apply();

        // Ensure the Fragment is still attached before using Activity context
        Activity activity = getActivity();
        if (activity != null && isAdded() && !activity.isFinishing()) {
            activity.runOnUiThread(() -> onSliderItemsLoaded(items));
        }
    }

    // Reloads the slider every 30 seconds
    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            fetchSliderItems();
            handler.postDelayed(this, 30000);
        }
    };


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


    }
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(updateTask);
        // Stop auto-scrolling when the fragment is paused
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        recentAutoScrollHandler.removeCallbacks(recentAutoScrollRunnable);
        isAutoScrolling = false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recentAutoScrollHandler != null && recentAutoScrollRunnable != null) {
            recentAutoScrollHandler.removeCallbacks(recentAutoScrollRunnable);
        }
        if (isAdded()) {
            if (networkChangeReceiver != null) {
                try {
                    requireContext().unregisterReceiver(networkChangeReceiver);
                } catch (IllegalArgumentException e) {
                    // Receiver was not registered or already unregistered
                }
            }
        }
        // Releases the native ad that onNativeAdLoaded kept.
        if (nativeAd != null) {
            nativeAd.destroy();
        }

    }
    /**
     * Requests a native ad for the banner slot; success goes to onNativeAdLoaded, and failure
     * hides the banner.
     */
    private void loadNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(requireContext(), AdsUnits.nativeAdUnitId);

        AdLoader adLoader = builder.forNativeAd(this::onNativeAdLoaded).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                if (rootView != null) {
                    View bannerView = rootView.findViewById(R.id.banner);
                    bannerView.setVisibility(View.GONE);
                }
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Destroys the ad shown before keeping the new one, so only one native ad is held at a time;
     * the banner is shown only when the template view exists.
     */
    private void onNativeAdLoaded(NativeAd nativeAd) {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = nativeAd;
        NativeTemplateStyle nativeTemplateStyle = new NativeTemplateStyle.Builder().build();
        TemplateView templateView = rootView.findViewById(R.id.my_template);
        if (templateView != null) {
            templateView.setStyles(nativeTemplateStyle);
            templateView.setNativeAd(this.nativeAd);
            View bannerView = rootView.findViewById(R.id.banner);
            bannerView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Advances the slider one page and marks the matching dot, then posts itself again every 3
     * seconds, even when empty. With 5 items, currentIndex 4 becomes (4 + 1) % 5 = 0, wrapping to
     * the first page.
     */
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapterslider.getItemCount() > 0) {
                currentIndex = (currentIndex + 1) % adapterslider.getItemCount();
                if (!recyclerViewslider.isLayoutSuppressed()) {
                    LayoutManager layoutManager = recyclerViewslider.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.smoothScrollToPosition(recyclerViewslider, null, currentIndex);
                    }
                }
                updateDots(currentIndex);
            }
            autoScrollHandler.postDelayed(this, 3000); // Scroll every 3 seconds
        }
    };

    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
    }


    private static final int REQUEST_CODE_CUSTOM_TAB = 1001;
    private NetworkChangeReceiver networkChangeReceiver;

    public static int clickeed = 1;

    /**
     * Loads only with a non-empty unit id, an attached activity and a created view; otherwise it
     * returns without an ad. A null clickInterstitialAd means no ad is ready, because dismissal,
     * show failure and load failure all clear it.
     */
    final void itemInterstitialAd(String adUnitId) {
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

        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                clickInterstitialAd = interstitialAd;
                // This callback applies only until the ad is shown; openUrlInChromeCustomTab
                // replaces it with one that also opens the URL.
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
}
