/*
 * Shows an app open ad each time the whole app comes back to the foreground, using the most
 * recently started activity as the place to show and load ads. Activity callbacks keep
 * currentActivity up to date, and the process-wide onStart asks the inner manager to show its
 * cached ad. Loading happens in two steps: AdUnitFetcher first supplies an ad unit ID, then
 * AppOpenAd.load runs on the UI thread of currentActivity. A loaded ad counts as usable for four
 * hours. When a shown ad is dismissed or fails to show, it is dropped and a new load starts if
 * consent allows ad requests.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds.AdUnitFetcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.lang.ref.WeakReference;
import java.util.Date;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

public class OpenAds extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    private static final String TAG = "OpenAds";
    private AppOpenAdManager appOpenAdManager;

    /**
     * Set by onActivityStarted only while no ad is on screen, so during an ad it still points at
     * the activity beneath it. Both loading stages use it as their context and UI thread.
     */
    Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Without this registration onActivityStarted would never run, and currentActivity would
        // stay null.
        registerActivityLifecycleCallbacks(this);
        // Initialize the Mobile Ads SDK on a background thread
        new Thread(() -> initializeMobileAds()).start();
        // This observer gets process-level events, so onStart fires once when the app as a whole
        // becomes visible, not for each activity switch.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }
    private void initializeMobileAds() {
        // The completion listener does nothing, so no later step waits for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });

    }

    /**
     * Manages an app open ad.
     */
    public class AppOpenAdManager {

        private static final String LOG_TAG = "AppOpenAdManager";
        WeakReference<Activity> activityWeakReference;

        /**
         * Used by the process onStart hook, which has nothing to run after the ad. The listener it
         * passes is empty.
         */
        private void showAdIfAvailable(final Activity activity) {
            showAdIfAvailable(
                    activity,
                    new OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                        }
                    });
        }

        /**
         * Consulted before every reload, so no new ad is requested without consent.
         */
        private final GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
        private AppOpenAd appOpenAd = null;
        /**
         * True from loadAd until the load succeeds, fails, or gets an empty ID. While true,
         * further loadAd calls return at once.
         */
        private boolean isLoadingAd = false;
        /**
         * Read by onActivityStarted, so the full-screen ad's own activity never replaces
         * currentActivity.
         */
        private boolean isShowingAd = false;
        /**
         * Epoch milliseconds of the last successful load. It is only meaningful while appOpenAd is
         * non-null.
         */
        private long loadTime = 0;
        private WeakReference<Activity> activityRef;

        /**
         * Constructor.
         */
        public AppOpenAdManager() {
            // Uses the application context, the same context SplashActivity passes to getInstance.
            this.googleMobileAdsConsentManager =
                    GoogleMobileAdsConsentManager.getInstance(OpenAds.this.getApplicationContext());
        }
        public AppOpenAdManager(Activity activity) {
            this.googleMobileAdsConsentManager =
                    GoogleMobileAdsConsentManager.getInstance(OpenAds.this.getApplicationContext());
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        private void showAdIfAvailable(
                @NonNull final Activity activity, @NonNull final OnShowAdCompleteListener onShowAdCompleteListener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {

                // Returns without calling the listener, so a caller waiting on onShowAdComplete
                // gets no callback while another ad is showing.
                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                // The listener fires before loading starts, so a waiting screen continues at once
                // instead of waiting for a new ad. The load uses currentActivity, not the activity
                // argument.
                onShowAdCompleteListener.onShowAdComplete();
                if (googleMobileAdsConsentManager.canRequestAds()) {
                    loadAd(currentActivity);
                }
                return;
            }

            // The callback must be set before show() so that both dismissal and failure clear the
            // ad and reach the listener.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // The ad and the flag are cleared before the listener and the reload
                            // run. Because appOpenAd is null, loadAd's isAdAvailable check passes
                            // and a fresh load can begin.
                            isShowingAd = false;
                            onShowAdCompleteListener.onShowAdComplete();
                            if (googleMobileAdsConsentManager.canRequestAds()) {
                                loadAd(activity);
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            onShowAdCompleteListener.onShowAdComplete();
                            if (googleMobileAdsConsentManager.canRequestAds()) {
                                loadAd(activity);
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                        }
                    });
            // Set before show(), because starting the ad's activity triggers onActivityStarted,
            // which must see true and keep currentActivity unchanged.
            isShowingAd = true;
            appOpenAd.show(activity);

        }

        /**
         * Check if ad exists and can be shown.
         */
        private boolean isAdAvailable() {
            // For example, an ad loaded 3h59m ago is usable, but one loaded 4h ago is not, since
            // 14,400,000 ms is not less than 14,400,000.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        private void loadAd(Context context) {
            // This guard prevents overlapping fetches and avoids replacing a fresh ad that has not
            // been shown yet.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            isLoadingAd = true;
            // Captured here for onFetchFailed, which may run after currentActivity has changed.
            // The weak reference does not keep the activity alive.
            activityWeakReference=new WeakReference<>(currentActivity);
            AdUnitFetcher fetcher = new AdUnitFetcher(context);
            fetcher.fetchAdUnits(new AdUnitFetcher.AdUnitFetchListener() {
                // Switches to the UI thread of whatever currentActivity is at callback time, not
                // the one captured above.
                @Override
                public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
                    // Load the open ad with the fetched ad unit ID
                    currentActivity.runOnUiThread(() -> loadAppOpenAd(adUnitResponse.openAdUnitId));
                }

                @Override
                public void onFetchFailed() {
                    // Ends this load, so the next showAdIfAvailable or loadAd fetches again.
                    isLoadingAd = false;
                    if (activityWeakReference != null) {
                        Activity activity = activityWeakReference.get();
                        if (activity != null) {
                            activity.runOnUiThread(()->{

                            });
                        }
                    }
                }
            });
            // Mark as loading
            isLoadingAd = true;
        }

        /**
         * Loads with currentActivity as its context. Every outcome clears isLoadingAd, so a later
         * loadAd can try again.
         */
        final void loadAppOpenAd(String appOpenAdUnitId) {

            // A null or empty ID loads nothing and ends this load.
            if (appOpenAdUnitId != null && !appOpenAdUnitId.isEmpty()) {

                AdRequest request = new AdRequest.Builder().build();
                AppOpenAd.load(
                        OpenAds.this.currentActivity,
                        appOpenAdUnitId,
                        request,
                        new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AppOpenAd ad) {
                                // Called when an app open ad has loaded.
                                appOpenAd = ad;
                                isLoadingAd = false;
                                // Starts the four-hour freshness window that isAdAvailable checks.
                                loadTime = (new Date()).getTime();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Called when an app open ad has failed to load.
                                isLoadingAd = false;
                            }
                        });
            } else {
                isLoadingAd = false;
            }

        }

        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            // Milliseconds elapsed since the last successful load.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            // For numHours 4, the limit is 3,600,000 × 4 = 14,400,000 ms.
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }
    }

    @Override

    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // Runs on each return to the foreground. If no ad is ready, the manager starts a load for
        // next time.
        appOpenAdManager.showAdIfAvailable(currentActivity);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }
    /**
     * Public entry point that SplashActivity calls once the Mobile Ads SDK is initialized,
     * triggering the first ad fetch.
     */
    public void loadAd(Activity activity) {
        appOpenAdManager.loadAd(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // While an ad is showing, the started activity is the ad itself, so it is not recorded.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * Lets a screen such as SplashActivity pass its own listener and continue once the ad flow
     * ends or no ad is ready.
     */
    public void showAdIfAvailable(
            @NonNull final Activity activity,
            @NonNull final OnShowAdCompleteListener onShowAdCompleteListener
    ) {
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    public interface OnShowAdCompleteListener {

        /**
         * Method to run when the ad has been shown.
         */
        void onShowAdComplete();
    }
}
