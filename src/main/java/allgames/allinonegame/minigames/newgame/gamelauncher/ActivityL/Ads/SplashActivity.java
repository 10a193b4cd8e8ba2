/*
 * Launch screen that runs three things at once: a five-second countdown, consent gathering, and
 * loading the game catalog. The catalog comes from the network when online, is cached in
 * SharedPreferences under "categories", has its images prefetched through Glide, and is parsed
 * into the categories list; offline, the cached copy is parsed instead. The consent result
 * initializes the Mobile Ads SDK and asks OpenAds to load a first ad. When the countdown ends,
 * OpenAds shows an ad if one is ready, and its completion callback opens MainActivityM. Either the
 * countdown path or a consent result arriving after the countdown can open the main screen, and
 * startMainActivity lets only the first one through.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.activity.MainActivityM;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.Category;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.Item;
import allgames.allinonegame.minigames.newgame.gamelauncher.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.ConsentError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashActivity extends AppCompatActivity {
    private List<Category> categories;
    private SharedPreferences sharedPreferences;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    private static final String LOG_TAG = "SplashActivity";
    /**
     * Five seconds for the splash countdown.
     */
    private static final long COUNTER_TIME_MILLISECONDS = 5000;
    /**
     * Whole seconds left, rounded up, while the timer runs. It is 0 once finished, which
     * handleConsentResult reads as "countdown over".
     */
    private long secondsRemaining;
private static final String TAG = SplashActivity.class.getSimpleName();
    // Ensures the Mobile Ads SDK is initialized only once.
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Checked between image downloads so prefetching stops after the activity is destroyed.
     */
    private boolean isActivityActive = true; // Set to false once the activity is destroyed
    private CountDownTimer countDownTimer;
    // Set once the consent result has arrived, whether ads may be requested or not.
    private boolean isConsentHandled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
         // The same preferences file and "categories" key that fetchCategories reads and writes.
         sharedPreferences = getSharedPreferences("MyAppPrefs", MODE_PRIVATE);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        // Started before consent gathering, so the countdown and the consent result race to reach
        // startMainActivity.
        createTimer(COUNTER_TIME_MILLISECONDS);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        googleMobileAdsConsentManager.gatherConsent(
                SplashActivity.this,
                consentError -> handleConsentResult(consentError));

        // Fetch categories
        fetchCategories();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        isActivityActive = false; // Set the flag to false when the activity is destroyed
        // A splash left before the countdown ends shows no ad and opens nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    private void createTimer(long milliseconds) {
        // Ticks every 1000 ms, and finishes after COUNTER_TIME_MILLISECONDS.
        countDownTimer = new CountDownTimer(milliseconds, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 4,999 ms left gives toSeconds 4 + 1 = 5, and 999 ms gives 0 + 1 =
                // 1.
                secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1;

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {


                // Marks the countdown as done, so a consent result arriving later opens the main
                // activity itself.
                secondsRemaining = 0;

                ((OpenAds) getApplication()).showAdIfAvailable(
                        SplashActivity.this,
                        new OpenAds.OnShowAdCompleteListener() {
                            // Called at once when no ad is ready, or after the shown ad is
                            // dismissed or fails to show.
                            @Override
                            public void onShowAdComplete() {
                                // Online, it waits only for a consent result that has not arrived yet
                                if ((googleMobileAdsConsentManager.canRequestAds() || isConsentHandled) && isInternetAvailable()) {
                                    startMainActivity();
                                } else if (!isInternetAvailable()) {
                                    // Proceed to the main activity without internet
                                    startMainActivity();
                                }
                            }
                        }
                );
            }
        }.start();
    }

    /**
     * From Android 6.0 on, only Wi-Fi or cellular transports count as connected. Any other
     * transport is treated as offline.
     */
    private boolean isInternetAvailable() {
        // Get the connectivity manager to check network status
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // For devices running Android 6.0 (Marshmallow) or newer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());

            // Check for Wi-Fi or cellular network connection
            return capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
        } else {
            // For older versions of Android
            android.net.NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected(); // Check for active network connection
        }
    }


    private void handleConsentResult(@Nullable ConsentError consentError) {
        // Set before anything else, so a later onShowAdComplete can proceed even if canRequestAds
        // is false.
        isConsentHandled = true;
        if (consentError != null) {
            // Consent gathering failed.
            Log.w(LOG_TAG, String.format("%s: %s", consentError.errorCode, consentError.message));
        }

        // The SDK is initialized, and the first ad requested, only with consent and a working
        // connection.
        if (googleMobileAdsConsentManager.canRequestAds() && isInternetAvailable()) {
            initializeMobileAdsSdk();
        }

        // If the countdown already finished and the device is online, this call opens the main
        // screen. While the countdown runs, the timer's callback handles it. Offline, the catalog
        // is reloaded from the cache.
        if (secondsRemaining <= 0 && isInternetAvailable()) {
            startMainActivity();
        } else if (!isInternetAvailable()) {
            // Proceed with fetching categories without showing the ad
            fetchCategories();
        }

    }

    /**
     * Walks the same JSON shape as parseAndDisplayCategories. A missing required key throws, which
     * ends the walk and leaves the remaining images unrequested.
     */
    private void downloadAndCacheImages(String jsonResponse) {
        if (!isActivityActive) return; // Check if the activity is still active

        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            JSONArray categoriesArray = jsonObject.getJSONArray("categories");

            for (int i = 0; i < categoriesArray.length(); i++) {
                if (!isActivityActive) return; // Check if activity is still active before downloading

                JSONObject categoryObject = categoriesArray.getJSONObject(i);
                String imageUrl = categoryObject.getString("imageUrl");
                downloadImage(imageUrl);

                JSONArray itemsArray = categoryObject.getJSONArray("items");
                for (int j = 0; j < itemsArray.length(); j++) {
                    if (!isActivityActive) return; // Check if activity is still active before downloading

                    JSONObject itemObject = itemsArray.getJSONObject(j);
                    String itemImageUrl = itemObject.getString("image");
                    downloadImage(itemImageUrl);
                }

                // Assuming items1 may contain additional images, download those too
                JSONArray items1Array = categoryObject.optJSONArray("items1");
                if (items1Array != null) {
                    for (int j = 0; j < items1Array.length(); j++) {
                        if (!isActivityActive) return; // Check if activity is still active before downloading

                        JSONObject item1Object = items1Array.getJSONObject(j);
                        String item1ImageUrl = item1Object.getString("image");
                        downloadImage(item1ImageUrl);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void downloadImage(String imageUrl) {
        if (!isActivityActive) return; // Check if the activity is still active

        // Only caches the image file; nothing is done with the result
        com.bumptech.glide.Glide.with(getApplicationContext())
                .download(imageUrl)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    }
                });
    }
    /**
     * There are three outcomes: offline with a cache parses the cache; online fetches from the
     * network; offline with no cache does nothing.
     */
    private void fetchCategories() {
        String cachedCategories = sharedPreferences.getString("categories", null);

        if (cachedCategories != null && !isInternetAvailable()) {
            // Load cached data if available and no internet connection
            parseAndDisplayCategories(cachedCategories);
        }else if(isInternetAvailable()) {
        // Fetch data from the URL
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                "https://catalog.example/app/all_games_all_in_one/gamezop.json",
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        queue.stop();
                        String jsonResponse = response.toString();
                        // Cache the JSON response
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // The cache is written before parsing, so the next offline launch sees
                        // this response.
                        editor.putString("categories", jsonResponse);
                        editor.apply();

                        // Download and cache images for offline use
                        downloadAndCacheImages(jsonResponse);

                        // Parse the categories
                        parseAndDisplayCategories(jsonResponse);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                        // Fallback to cached data if available
                        if (cachedCategories != null) {
                            parseAndDisplayCategories(cachedCategories);
                        }
                    }
                }
        );

        // Allows up to four attempts (the first plus three retries), starting with a 10-second
        // timeout that grows by the default backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }
    }
    /**
     * Rebuilds categories from scratch each time. On a JSONException the list keeps only the
     * categories parsed before the error.
     */
    private void parseAndDisplayCategories(String jsonResponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            JSONArray categoriesArray = jsonObject.getJSONArray("categories");

            // Initialize the categories list
            categories = new ArrayList<>();

            for (int i = 0; i < categoriesArray.length(); i++) {
                JSONObject categoryObject = categoriesArray.getJSONObject(i);
                Category category = new Category();

                // Set the category name and image URL
                category.setCategoryname(categoryObject.getString("Categoryname"));
                category.setImageUrl(categoryObject.getString("imageUrl"));

                // Parse items inside the category
                JSONArray itemsArray = categoryObject.getJSONArray("items");
                List<Item> items = new ArrayList<>();
                for (int j = 0; j < itemsArray.length(); j++) {
                    JSONObject itemObject = itemsArray.getJSONObject(j);
                    Item item = new Item();
                    item.setName(itemObject.getString("name"));
                    item.setImage(itemObject.getString("image"));
                    item.setUrl(itemObject.getString("url"));
                    items.add(item);
                }
                category.setItems(items);

                // Handle additional items (items1) in the category
                JSONArray items1Array = categoryObject.optJSONArray("items1");
                // Stays an empty list when "items1" is missing, so setItems1 never receives null.
                List<Item> items1 = new ArrayList<>();
                if (items1Array != null) {
                    for (int j = 0; j < items1Array.length(); j++) {
                        JSONObject item1Object = items1Array.getJSONObject(j);
                        Item item1 = new Item();
                        item1.setName(item1Object.getString("name"));
                        item1.setImage(item1Object.getString("image"));
                        item1.setUrl(item1Object.getString("url"));
                        items1.add(item1);
                    }
                }
                category.setItems1(items1);

                // Add the category to the list
                categories.add(category);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller sees false and continues.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        // After initialization, OpenAds.loadAd starts fetching the ad unit. That loaded ad is what
        // the countdown's showAdIfAvailable can later show.
        MobileAds.initialize(this);
        ((OpenAds) getApplication()).loadAd(this);
    }


    public void startMainActivity() {
        // The countdown and a late consent result may both get here; only the first opens it.
        if (isFinishing()) {
            // finish() makes isFinishing true, so a second caller returns here.
            return;
        }
        startActivity(new Intent(this, MainActivityM.class));
        finish();
    }
}
