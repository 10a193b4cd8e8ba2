/*
 * Hosts the home fragment in a frame layout, hooks flexible in-app updates into create and resume,
 * and answers back presses with an exit dialog that can also ask for a store review. A timed image
 * popup runs beside this: loadPopUpItem checks a preference flag and may start fetchPopupData,
 * which tries a list of JSON URLs in order until one answers. A response that asks for the popup
 * fills itemList_popup and calls showDialog, which starts UpdateDialogRunnable; the runnable loads
 * one image and reposts itself every 6000 ms. AppLifecycleObserver restarts that cycle on ON_START
 * and clears the flag on ON_STOP, so the next onCreate fetches again.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.activity;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.GoogleMobileAdsConsentManager;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.InAppUpdate;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment.HomeActivity;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.PopUp.PopupItem;
import allgames.allinonegame.minigames.newgame.gamelauncher.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.browser.customtabs.CustomTabsIntent;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import com.google.android.gms.tasks.TaskExecutors;
import androidx.lifecycle.OnLifecycleEvent;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

public class MainActivityM extends AppCompatActivity {
    /**
     * Exit dialog: created in onCreate, created again by opendialog if it is null, and dismissed
     * in onDestroy if it is still showing.
     */
    private Dialog dialog;
    /**
     * Created in loadPopUpItem; each accepted server response replaces its contents, and the
     * runnable and the image click read it.
     */
    private List<PopupItem> itemList_popup;
    private RequestQueue requestQueue_popup;
    private final Gson gson_popup = new Gson();
    private ShapeableImageView popupImage_popup;
    private ImageView close_Popup;
    /**
     * Runs UpdateDialogRunnable on the main thread, which Glide and view updates need.
     */
    private Handler mainHandler_popup = new Handler(Looper.getMainLooper());
    private Runnable updateDialogRunnable_popup;
    private View popupOverlay_popup;
    /**
     * Index of the next item to load, not of the one on screen; it wraps modulo the list size.
     */
    private int currentItemIndex_popup = 0;
    /**
     * Preference key whose true value means a popup fetch has started since the last ON_STOP.
     */
    private static final String SESSION_POPUP_SHOWN_popup = "session_popup_shown";
    private SharedPreferences sharedPreferences_popup;

    private RelativeLayout relativeLayout, hide;
    private ImageView more;
    private FrameLayout frameLayout;
    public static int clickeed = 1;
    private static final String TAG = "MainActivity";
    private Activity Activity;
    private AppUpdateManager appUpdateManager;
    private InterstitialAd mInterstitialAd;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    private int retryAttempt = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_m);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().commit();
        frameLayout = findViewById(R.id.framelayout_id);

        // Lazily create the shared app update component
        appUpdateManager = AppUpdateManagerFactory.create(this);
        InAppUpdate.setFlexibleUpdate(appUpdateManager, this);
        // Passing the saved state lets a recreated activity keep the fragment the FragmentManager
        // restores, instead of stacking a second home fragment on top.
        initializeDefaultFragment(savedInstanceState, 0);
        // Created up front so opendialog normally reuses this instance instead of building one.
        dialog = new Dialog(this);

        // Must follow setContentView, because it looks up the overlay, image and close views in
        // that layout.
        loadPopUpItem();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment currentFragment = fm.findFragmentById(R.id.framelayout_id);

        // On the home screen a back press never finishes the activity directly; the user must
        // confirm in the exit dialog.
        if (currentFragment instanceof HomeActivity) {
            // If HomeActivity fragment is visible, show the dialog
            opendialog();
        } else {
            // Example: home replaced by another fragment with one back stack entry; back pops to
            // home, and the next back, now seeing HomeActivity, opens the dialog.
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                // Runs the pop now, so the container already holds the earlier fragment when this
                // method returns.
                fm.executePendingTransactions();
            } else {
                // No back stack entries
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fm.executePendingTransactions();
                opendialog(); // Show dialog
            }
        }
    }

    /**
     * Used for the first home fragment; unlike showFragmentInstantly, it never passes the
     * "HomeActivity" name to addToBackStack.
     */
    private void showFragmentHomeInstantly(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The last two zeros give no animation when the transaction is popped.
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0); // No pop animation
        transaction.replace(R.id.framelayout_id, fragment);
        transaction.commit();
    }

    private void showFragmentInstantly(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0); // no pop animation
        transaction.replace(R.id.framelayout_id, fragment);
        transaction.commit();
        transaction.addToBackStack("HomeActivity");
    }

    private void fetchPopupData() {
        List<String> urls = Arrays.asList(
                "https://popup-host.example/app/all_games_all_In_one_new_soft/PopupDialog/control.json",
                "https://api.npoint.io/YOUR_BIN_ID",
                "https://www.popup-host.example/app/all_games_all_In_one_new_soft/PopupDialog/control.json",
                "https://popup-host.example/app/all_games_all_In_one_new_soft/PopupDialog/control.json"
        );
        fetchPopupDataFromUrls(urls, 0);
    }

    // Tries each URL in turn, moving on to the next one when a request fails
    private void fetchPopupDataFromUrls(List<String> urls, int index) {
        // Every URL has failed, so the chain ends quietly and no popup appears.
        if (index >= urls.size()) return;

        String url = urls.get(index);
        // Volley delivers both callbacks on the main thread, so they can touch the list and views
        // directly.
        JsonObjectRequest popupRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    Type serverResponseType = new TypeToken<ServerResponse>() {}.getType();
                    // Gson leaves missing fields at their defaults: popupItems is null and
                    // shouldShowDialog is false, so such a response shows nothing. A field of
                    // another shape fails like a request error and moves on to the next URL.
                    ServerResponse serverResponse;
                    try {
                        serverResponse = this.gson_popup.fromJson(response.toString(), serverResponseType);
                    } catch (JsonSyntaxException e) {
                        fetchPopupDataFromUrls(urls, index + 1);
                        return;
                    }
                    // A reply that parses but does not ask for the popup ends the chain here; only
                    // request or parse failures go on to the next URL.
                    if (serverResponse != null && serverResponse.shouldShowDialog && serverResponse.popupItems != null) {
                        // Clearing first makes a later accepted reply replace the items instead of
                        // appending to them.
                        this.itemList_popup.clear();
                        this.itemList_popup.addAll(serverResponse.popupItems);
                        showDialog();
                    }
                },
                error -> {
                    // Any Volley error, such as no connection, a timeout or an HTTP error status,
                    // moves on to the next URL.
                    fetchPopupDataFromUrls(urls, index + 1);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3");
                headers.put("Accept-Language", "en-US,en;q=0.9");
                headers.put("Connection", "keep-alive");
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        requestQueue_popup.add(popupRequest);
    }

    private void loadPopUpItem() {
        // A new request queue is made each time this method runs.
        requestQueue_popup = Volley.newRequestQueue(this);
        popupOverlay_popup = findViewById(R.id.popup_overlay);
        popupImage_popup = findViewById(R.id.popup_image);
        close_Popup = findViewById(R.id.close_popup);

        if (close_Popup != null) {
            // The close button only hides the overlay; the runnable keeps reposting itself and
            // loading images.
            close_Popup.setOnClickListener(v -> {
                if (popupOverlay_popup != null) popupOverlay_popup.setVisibility(View.GONE);
            });
        }

        sharedPreferences_popup = getSharedPreferences("my_app_prefs", MODE_PRIVATE);
        // The flag is set as soon as the fetch starts, before any result, so a fetch that fails on
        // every URL is not retried until ON_STOP clears the flag.
        if (!sharedPreferences_popup.getBoolean(SESSION_POPUP_SHOWN_popup, false)) {
            fetchPopupData();
            SharedPreferences.Editor editor = sharedPreferences_popup.edit();
            editor.putBoolean(SESSION_POPUP_SHOWN_popup, true);
            editor.apply();
        }

        // The close button stays hidden until showDialog shows it with the overlay.
        close_Popup.setVisibility(View.GONE);
        // The fetch above finishes later on the main thread, after this list exists, so its
        // callback can fill it.
        itemList_popup = new ArrayList<>();
        // The runnable holds only a weak reference, so callbacks queued on the handler do not keep
        // a finished activity in memory.
        updateDialogRunnable_popup = new UpdateDialogRunnable(this);

        getLifecycle().addObserver(new AppLifecycleObserver());
    }

    private void showDialog() {
        if (popupOverlay_popup != null) {
            popupOverlay_popup.setVisibility(View.VISIBLE);
            popupOverlay_popup.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_black_overlay));
            // Swallows clicks so they don't reach the views underneath
            popupOverlay_popup.setOnClickListener(v -> {});
        }
        if (close_Popup != null) close_Popup.setVisibility(View.VISIBLE);
        if (popupImage_popup != null) {
            popupImage_popup.setOnClickListener(v -> {
                if (itemList_popup != null && !itemList_popup.isEmpty()) {
                    // The index already points past the item currently shown
                    int shownIndex = (currentItemIndex_popup + itemList_popup.size() - 1) % itemList_popup.size();
                    openCustomTab(itemList_popup.get(shownIndex).getUrl());
                    if (popupOverlay_popup != null) popupOverlay_popup.setVisibility(View.GONE);
                }
            });
        }
        if (mainHandler_popup != null) {
            // Removing first keeps a single chain of callbacks pending; two chains would each
            // advance the index and skip images.
            mainHandler_popup.removeCallbacks(updateDialogRunnable_popup);
            mainHandler_popup.post(updateDialogRunnable_popup);
        }
    }

    private void updateDialogContent() {
        // An empty list or a finishing or destroyed activity skips the load, but the runnable
        // still reposts itself.
        if (itemList_popup != null && !itemList_popup.isEmpty() && !isFinishing() && !isDestroyed()) {
            PopupItem currentItem = itemList_popup.get(currentItemIndex_popup);
            Glide.with(this).load(currentItem.getImageUrl()).into(popupImage_popup);
            // Example with 3 items: after loading index 2 the index becomes (2 + 1) % 3 = 0, so
            // the images repeat in order.
            currentItemIndex_popup = (currentItemIndex_popup + 1) % itemList_popup.size();
        }
    }

    public static class UpdateDialogRunnable implements Runnable {
        private final WeakReference<MainActivityM> activityReference;
        public UpdateDialogRunnable(MainActivityM activity) {
            this.activityReference = new WeakReference<>(activity);
        }
        @Override
        public void run() {
            MainActivityM activity = activityReference.get();
            // When the activity is gone or destroyed, not reposting ends the chain.
            if (activity != null && !activity.isDestroyed()) {
                activity.updateDialogContent();
                if (activity.mainHandler_popup != null) {
                    // Self-scheduling keeps a 6000 ms gap between loads for as long as the
                    // activity lives.
                    activity.mainHandler_popup.postDelayed(this, 6000);
                }
            }
        }
    }

    /**
     * A non-static inner class, so it can reach the handler, runnable and preferences of its
     * activity.
     */
    public class AppLifecycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onAppForegrounded() {
            if (mainHandler_popup != null) {
                // Restarting on each ON_START loads an image at once instead of waiting out the
                // rest of the 6000 ms delay.
                mainHandler_popup.removeCallbacks(updateDialogRunnable_popup);
                mainHandler_popup.post(updateDialogRunnable_popup);
            }
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onAppBackgrounded() {
            // Clearing the flag lets the next loadPopUpItem call, in a later onCreate, fetch the
            // popup again.
            sharedPreferences_popup.edit().putBoolean(SESSION_POPUP_SHOWN_popup, false).apply();
        }
    }

    private void openCustomTab(String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        try {
            // Throws ActivityNotFoundException when no app can handle the tab intent; the fallback
            // then tries a plain ACTION_VIEW intent and shows a toast if nothing can open it.
            customTabsIntent.launchUrl(this, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(browserIntent);
            } else {
                Toast.makeText(this, "No browser available to open the link", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void requestReview() {
        // A different preferences file from the one that holds the popup flag.
        SharedPreferences sharedPreferences = getSharedPreferences("app_prefs", MODE_PRIVATE);
        boolean isReviewShown = sharedPreferences.getBoolean("is_review_shown", false);

        // The in-app review is tried only until the flag is set; after that the rate button goes
        // straight to the store page.
        if (!isReviewShown) {
            ReviewManager reviewManager = ReviewManagerFactory.create(this);

            // Ask the Play Store review service for a review flow
            // Without the Play Store the request fails at once, which leads to openPlayStore.
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();

            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
                    // The complete listener fires on success or failure, so the flag is set after
                    // any launch attempt; the review API does not report whether the user left a
                    // review.
                    flow.addOnCompleteListener(flowTask -> sharedPreferences.edit().putBoolean("is_review_shown", true).apply());
                    // A failed launch also falls back to the store page, run on the main thread.
                    flow.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> openPlayStore());
                } else {
                    openPlayStore();
                }
            });
        } else {
            openPlayStore();
        }
    }

    private void openPlayStore() {
        try {
            // Tries the store app link first; if no app handles it, the same listing opens as a
            // web page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=allgames.allinonegame.minigames.newgame.gamelauncher")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=allgames.allinonegame.minigames.newgame.gamelauncher")));
        }
    }

    private void initializeDefaultFragment(Bundle savedInstanceState, int position) {
        // A null bundle means a fresh start, the only case that adds the home fragment.
        if (savedInstanceState == null) {
            showFragmentHomeInstantly(new HomeActivity());
        }
    }

    private void opendialog() {
        // Check if the activity is finishing or destroyed before showing dialog
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (dialog == null) {
            dialog = new Dialog(this);
        }
        // Setting the content view again gives fresh views, so the listeners below bind to the
        // current layout each time.
        dialog.setContentView(R.layout.exit_desing);
        // A transparent window background leaves only the layout's own shape visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        CardView no = dialog.findViewById(R.id.no);
        CardView yes = dialog.findViewById(R.id.yes);
        RelativeLayout ra = dialog.findViewById(R.id.ra);

        SharedPreferences sharedPreferences = getSharedPreferences("app_prefs", MODE_PRIVATE);
        boolean isReviewShown = sharedPreferences.getBoolean("is_review_shown", false);
        // Once a review flow has been launched, the rate button is removed from the exit dialog.
        if (isReviewShown) {
            ra.setVisibility(View.GONE);
        }

        no.setOnClickListener(v -> dialog.dismiss());
        // Closes this activity and all activities below it in the same task.
        yes.setOnClickListener(v -> finishAffinity());
        // Does not dismiss the dialog; the review flow or store page opens over it.
        ra.setOnClickListener(v -> requestReview());

        // Only show the dialog if the activity is not finishing
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing stops its window from outliving the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Hands the manager made in onCreate to InAppUpdate on each resume.
        InAppUpdate.setFlexibleUpdateOnResume(appUpdateManager, this);
        super.onResume();
    }

    /**
     * Gson fills these fields by name from the JSON keys popupItems and shouldShowDialog; the
     * private constructor is enough for its reflection.
     */
    public static class ServerResponse {
        List<PopupItem> popupItems;
        boolean shouldShowDialog;

        private ServerResponse() {}
    }
}
