/*
 * Robolectric tests that run the real app against a local Backend serving files from
 * stubs/server/data, reading private fields through ReflectionHelpers. up starts the default
 * backend for every test. serveAdConfig restarts it with a copy whose ad-config file is moved or
 * removed, and sets otherData so down restores the default data. down also puts back the two
 * static native ids one test overwrites. Tests assert AppRunner.runUntil's result where a
 * condition must be reached in time, and pass a condition of () -> false only to let time pass.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.AdsUnits;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.GoogleMobileAdsConsentManager;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.SplashActivity;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds.AdUnitFetcher;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.activity.MainActivityM;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.Item;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Backend;
import unnamed.ConsentComponent;
import unnamed.ConsentInformationImpl;
import unnamed.Provider;

/** The ads as the app joins them: consent and the app-open ad at launch, the served ad-unit ids, Home's ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String AD_CONFIG = "config.example/app/all_games_all_In_one_new/admob.json";
    /**
     * Upper bound for every wait that must succeed: launch, fetches and ad loads.
     */
    private static final Duration CLOCK = Duration.ofSeconds(30);
    /**
     * Read when the test instance is built, before any test changes it, so down can restore it.
     */
    private final String nativeId = AdsUnits.nativeAdUnitId;
    private final String nativeHomeId = AdsUnits.native_home;
    /**
     * Set only by serveAdConfig; down restarts the backend with the default data when it is true.
     */
    private boolean otherData;

    @Before
    public void up() throws Exception {
        AppRunner.backendUp();
    }

    @After
    public void down() throws Exception {
        AdsUnits.nativeAdUnitId = nativeId;
        AdsUnits.native_home = nativeHomeId;
        // Only tests that replaced the served data pay for a backend restart.
        if (otherData) {
            Backend.stop();
            AppRunner.backendUp();
        }
    }

    @Test
    public void launchGathersConsentLoadsAppOpenAdAndOpensMainOnce() throws Exception {
        // AppRunner.launch starts the launcher activity, the splash.
        Activity splash = AppRunner.launch();
        // The app-open ad is loaded with the served id before the 5 s countdown ends.
        assertTrue(AppRunner.runUntil(() -> appOpenAd() != null, Duration.ofMillis(4500)));
        assertTrue(GoogleMobileAdsConsentManager.getInstance(splash).canRequestAds());
        // Collects the class name of each activity the splash starts.
        List<String> started = new ArrayList<>();
        BooleanSupplier another = () -> {
            Intent next = shadowOf(splash).getNextStartedActivity();
            // List.add always returns true, so this supplier is true exactly when another start
            // was found.
            return next != null && started.add(next.getComponent().getClassName());
        };
        assertTrue(AppRunner.runUntil(another, CLOCK));
        // A second start would follow at once: the ad's callbacks are posted together.
        AppRunner.runUntil(another, Duration.ofSeconds(1));
        // Exactly one start, and it is MainActivityM, even though the ad's callbacks can each lead
        // to a start.
        assertEquals(List.of(MainActivityM.class.getName()), started);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensMainWhenConsentIsRefusedBeforeTheCountdownEnds() throws Exception {
        // Reaches the consent SDK's own request executor and store through its component graph, so
        // the test can control the status the SDK reads back.
        ConsentComponent consent = ConsentComponent.from(RuntimeEnvironment.getApplication());
        Object requests = ((ConsentInformationImpl) ((Provider) consent.consentInformationProvider).get()).requestExecutor;
        Executor background = ReflectionHelpers.getField(requests, "backgroundExecutor");
        SharedPreferences store = (SharedPreferences) ((Provider) consent.consentStoreProvider).get();
        try {
            // Consent required and no form to ask with: the result, before the countdown ends, is an error.
            ReflectionHelpers.setField(requests, "backgroundExecutor", (Executor) task -> {
                // Each consent request still runs, but on the calling thread, and its stored
                // status is then overwritten.
                task.run();
                store.edit().putInt("consent_status", 2).commit();
            });
            Activity splash = AppRunner.launch();
            Intent[] next = new Intent[1];
            assertTrue(AppRunner.runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, CLOCK));
            assertEquals(MainActivityM.class.getName(), next[0].getComponent().getClassName());
        } finally {
            // The finally block restores the executor and the stored status, so later tests in
            // this JVM get normal consent.
            ReflectionHelpers.setField(requests, "backgroundExecutor", background);
            store.edit().putInt("consent_status", 1).commit();
        }
    }

    @Test
    public void splashLeftBeforeTheCountdownEndsShowsNoAdAndOpensNothing() throws Exception {
        // Built directly instead of through AppRunner.launch, so the test holds the controller it
        // needs to destroy the splash.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppRunner.runUntil(() -> appOpenAd() != null, Duration.ofMillis(4500)));
        Object ad = appOpenAd();
        // The splash is finished and destroyed while the countdown still runs.
        splash.get().finish();
        splash.pause().stop().destroy();
        // Ten seconds pass, well beyond the countdown.
        AppRunner.runUntil(() -> false, Duration.ofSeconds(10));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // The manager still holds the same ad, so it was neither shown nor replaced by a new load.
        assertSame(ad, appOpenAd());
    }

    @Test
    public void appOpenAdLoadsAtTheCountdownsEndAfterTheFirstAdConfigFetchFailed() throws Exception {
        // With the config file served nowhere, every URL in the fetcher's chain fails.
        serveAdConfig(null, null);
        Activity splash = AppRunner.launch();
        // The splash's flag that becomes true once Mobile Ads initialisation has been requested.
        AtomicBoolean adsStarted = ReflectionHelpers.getField(splash, "isMobileAdsInitializeCalled");
        Object manager = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "appOpenAdManager");
        // The consent result starts the first load; every ad-config URL fails. The clock stays before the countdown's end.
        for (int i = 0; i < 1500 && !(adsStarted.get() && !ReflectionHelpers.<Boolean>getField(manager, "isLoadingAd")); i++) {
            // The loop sleeps real time and only runs looper tasks already due, so the Robolectric
            // clock never advances; the 1500 × 20 ms loop allows up to 30 s.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The default data comes back before the countdown's end, so the load at the end can
        // succeed.
        Backend.stop();
        AppRunner.backendUp();
        assertTrue(AppRunner.runUntil(() -> appOpenAd() != null, CLOCK));
    }

    @Test
    public void privacyOptionsFormAnswersAfterConsent() throws Exception {
        Activity main = AppRunner.follow(AppRunner.launch(), CLOCK);
        GoogleMobileAdsConsentManager consent = GoogleMobileAdsConsentManager.getInstance(main);
        // Once consent has been gathered, the privacy options form is not required.
        assertFalse(consent.isPrivacyOptionsRequired());
        List<Object> answers = new ArrayList<>();
        // Even so, showing the form reports back to the listener, within a second.
        consent.showPrivacyOptionsForm(main, answers::add);
        assertTrue(AppRunner.runUntil(() -> !answers.isEmpty(), Duration.ofSeconds(1)));
    }

    @Test
    public void adUnitIdsComeFromTheServedFileOverTheUrlChain() throws Exception {
        // The expected ids are read from the very file the backend serves.
        JSONObject file = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data", AD_CONFIG))));
        assertEquals(List.of(file.getString("openAdUnitId"), file.getString("interstitialAdUnitId"),
                file.getString("itemoradapterinterstitialAdUnitId")), fetch());
        // Only the third URL answers: the first two fail and are passed over without a report.
        serveAdConfig("www." + AD_CONFIG, file.toString());
        assertEquals(List.of(file.getString("openAdUnitId"), file.getString("interstitialAdUnitId"),
                file.getString("itemoradapterinterstitialAdUnitId")), fetch());
        // No URL answers (and no Context): one failure each.
        serveAdConfig(null, null);
        // The first two fetches report the three ids once; a fetch with no config anywhere reports
        // one failure and no ids.
        assertEquals(List.of("failed"), fetch());
        List<String> detached = new ArrayList<>();
        // A null Context fails at once without a request, and still reports exactly once.
        new AdUnitFetcher(null).fetchAdUnits(listener(detached));
        assertEquals(List.of("failed"), detached);
    }

    @Test
    public void interstitialShowsBeforeGameFromHomeAndGameOpensWhenDismissed() throws Exception {
        FragmentActivity main = home();
        RecyclerView games = games(main);
        // No ad is loaded before the first game: it opens at once and an ad is loaded for the next.
        games.getChildAt(0).performClick();
        assertEquals(url(games, 0), shadowOf(main).getNextStartedActivity().getDataString());
        // The Home fragment, whose private clickInterstitialAd holds the loaded click
        // interstitial.
        Object homeFragment = main.getSupportFragmentManager().findFragmentById(R.id.framelayout_id);
        assertTrue(AppRunner.runUntil(() -> ReflectionHelpers.getField(homeFragment, "clickInterstitialAd") != null, CLOCK));
        games.getChildAt(1).performClick();
        // With an ad loaded, the second click starts nothing yet: the ad shows first.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The ad config is gone by the fetch after this ad: the next ad loads with the id fetched before.
        serveAdConfig(null, null);
        Intent[] game = new Intent[1];
        // The game for the second row opens within 2 s, once the ad has been dismissed.
        assertTrue(AppRunner.runUntil(() -> (game[0] = shadowOf(main).getNextStartedActivity()) != null, Duration.ofSeconds(2)));
        assertEquals(url(games, 1), game[0].getDataString());
        // Another ad loads for the next click although the ad-config fetch now fails.
        assertTrue(AppRunner.runUntil(() -> ReflectionHelpers.getField(homeFragment, "clickInterstitialAd") != null, CLOCK));
    }

    @Test
    public void nativeAdShowsOnHomeFavouritesAndRecentWhenItsIdIsWellFormed() throws Exception {
        // Well-formed ids in the shape the SDK accepts, different for each screen so the assertion
        // can tell them apart.
        AdsUnits.nativeAdUnitId = "ca-app-pub-1234567890123456/4444444444";
        AdsUnits.native_home = "ca-app-pub-1234567890123456/5555555555";
        FragmentActivity main = home();
        View banner = main.findViewById(R.id.banner);
        // Waits until Home's banner shows any text, which means a native ad was bound to it.
        assertTrue(AppRunner.runUntil(() -> !AppRunner.visibleTexts(banner).isEmpty(), CLOCK));
        // Favourites loads native_home, Recent nativeAdUnitId; the stand-in's body is the unit id.
        assertEquals(List.of(Set.of("Ad", "Stand-in native ad", AdsUnits.native_home, "Open"),
                Set.of("Ad", "Stand-in native ad", AdsUnits.nativeAdUnitId, "Open")), favouritesAndRecentAds(main));
    }

    @Test
    public void malformedIdsTakeTheNoAdBranches() throws Exception {
        // The same placeholder id in all three fields of the served file.
        serveAdConfig(AD_CONFIG, "{\"openAdUnitId\":\"YOUR_ID\",\"interstitialAdUnitId\":\"YOUR_ID\","
                + "\"itemoradapterinterstitialAdUnitId\":\"YOUR_ID\"}");
        FragmentActivity main = home();
        // The native placeholder id fails to load: the banner hides.
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.banner).getVisibility() == View.GONE, CLOCK));
        RecyclerView games = games(main);
        games.getChildAt(0).performClick();
        assertEquals(url(games, 0), shadowOf(main).getNextStartedActivity().getDataString());
        // Time for the fetch and the failed load of the interstitial; the next game still opens at once.
        AppRunner.runUntil(() -> false, Duration.ofSeconds(3));
        games.getChildAt(1).performClick();
        // No interstitial could load, so the second game opens at once too.
        assertEquals(url(games, 1), shadowOf(main).getNextStartedActivity().getDataString());
        // The shipped native ids fail too: Favourites and Recent show no ad frame.
        assertEquals(List.of(Set.of(), Set.of()), favouritesAndRecentAds(main));
    }

    /** Opens Favourites, then Recent, from Home; the texts each screen's ad template shows. */
    private static List<Set<String>> favouritesAndRecentAds(FragmentActivity main) throws Exception {
        List<Set<String>> ads = new ArrayList<>();
        // First Favourites through its button, then Recent through the "see all" of Home's recent
        // section.
        for (boolean favourites : new boolean[] {true, false}) {
            (favourites ? main.findViewById(R.id.favori) : main.findViewById(R.id.recent).findViewById(R.id.seeall)).performClick();
            // Two seconds for the screen to open and its native ad to load or fail.
            AppRunner.runUntil(() -> false, Duration.ofSeconds(2));
            View screen = main.getSupportFragmentManager().findFragmentById(R.id.framelayout_id).requireView();
            ads.add(Set.copyOf(AppRunner.visibleTexts(screen.findViewById(R.id.my_template))));
            // Back to Home; the wait below makes sure Home's recent section exists again before
            // the next click looks it up.
            main.onBackPressed();
            AppRunner.runUntil(() -> main.findViewById(R.id.recent) != null, CLOCK);
        }
        return ads;
    }

    /** The first category's games on the home screen, once shown. */
    private static RecyclerView games(FragmentActivity main) throws Exception {
        RecyclerView categories = main.findViewById(R.id.recyclerViewCategories);
        // At least two games are needed, because tests click positions 0 and 1.
        assertTrue(AppRunner.runUntil(() -> categories.getChildCount() > 0
                && ((RecyclerView) categories.getChildAt(0).findViewById(R.id.itemsRecyclerView)).getChildCount() > 1, CLOCK));
        return categories.getChildAt(0).findViewById(R.id.itemsRecyclerView);
    }

    private static String url(RecyclerView games, int position) {
        // The adapter's private list gives the URL that the tapped row stands for.
        List<Item> items = ReflectionHelpers.getField(games.getAdapter(), "items");
        return items.get(position).getUrl();
    }

    private static FragmentActivity home() throws Exception {
        // Home's fragments are used, so the followed activity is cast to FragmentActivity.
        return (FragmentActivity) AppRunner.follow(AppRunner.launch(), CLOCK);
    }

    private static Object appOpenAd() {
        // The Application's appOpenAdManager.appOpenAd; tests read a non-null value as a loaded
        // app-open ad.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "appOpenAdManager"), "appOpenAd");
    }

    /** What one fetch reported: the three ids, or "failed"; a second report would show as more. */
    private static List<String> fetch() throws Exception {
        List<String> reports = new ArrayList<>();
        new AdUnitFetcher(RuntimeEnvironment.getApplication()).fetchAdUnits(listener(reports));
        // Waits for the first report, then lets one more second pass so that a second report would
        // be collected too.
        AppRunner.runUntil(() -> !reports.isEmpty(), CLOCK);
        AppRunner.runUntil(() -> false, Duration.ofSeconds(1));
        return reports;
    }

    private static AdUnitFetcher.AdUnitFetchListener listener(List<String> reports) {
        return new AdUnitFetcher.AdUnitFetchListener() {
            @Override
            public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse ids) {
                // The three ids in a fixed order: open, interstitial, item or adapter
                // interstitial.
                reports.addAll(List.of(ids.openAdUnitId, ids.interstitialAdUnitId, ids.itemoradapterinterstitialAdUnitId));
            }

            @Override
            public void onFetchFailed() {
                reports.add("failed");
            }
        };
    }

    /** Serves the backend's data with the ad-config file at hostAndPath only (nowhere when null). */
    private void serveAdConfig(String hostAndPath, String json) throws Exception {
        // Every regular file of the default data except the ad-config file is copied into a fresh
        // directory under target.
        Path from = Paths.get("stubs/server/data");
        Path to = Files.createTempDirectory(Paths.get("target"), "data");
        try (Stream<Path> files = Files.walk(from)) {
            // The cast turns the stream into an Iterable, so a plain loop can let Files.copy's
            // IOException propagate.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                if (!file.endsWith(AD_CONFIG)) {
                    // Files.copy creates no parent directories, so each file's directories are
                    // created first.
                    Files.createDirectories(to.resolve(from.relativize(file)).getParent());
                    Files.copy(file, to.resolve(from.relativize(file)));
                }
            }
        }
        if (hostAndPath != null) {
            Files.createDirectories(to.resolve(hostAndPath).getParent());
            Files.write(to.resolve(hostAndPath), json.getBytes());
        }
        // Set before the restart, so down restores the default data even if the restart fails.
        otherData = true;
        Backend.stop();
        // Restarts the backend on the new directory with the keystore from target/keys.
        Backend.start(to.toFile(), new File("target/keys/server.p12"), "changeit".toCharArray());
    }
}
