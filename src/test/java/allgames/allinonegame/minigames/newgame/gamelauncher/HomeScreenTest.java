/*
 * Checks the splash and the Home activity MainActivityM against the backend that AppRunner brings
 * up before each test: the catalog cached under "categories" in MyAppPrefs, the slider and its
 * dots cached in SliderPrefs, the promo popup, and what Home shows when the backend is stopped or
 * no network is reported. Expected values are read back from the files under stubs/server/data
 * with served(), so the assertions follow the data rather than fixed strings. Waits go through
 * AppRunner.runUntil, which moves the main looper on in 100 ms steps until a condition holds.
 * Every test that stops the backend brings it up again in a finally block, so the next test finds
 * it serving the default data.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.activity.MainActivityM;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDrawable;

import stubserver.Backend;

/** Home's catalog, slider and promo popup against the stand-in backend, and their fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static final String CATALOG = "gamesfeed.example/app/all_games_all_In_one_new_soft/gamezop.json";
    private static final String SLIDES = "gamesfeed.example/adslider.json";
    private static final String POPUP = "popup-host.example/app/all_games_all_In_one_new_soft/PopupDialog/control.json";
    /**
     * Clock time on the main looper, not wall time: runUntil sleeps 20 ms per 100 ms step, so the
     * full 30 s costs about 300 × 20 ms = 6 s of real waiting.
     */
    private static final Duration WAIT = Duration.ofSeconds(30);

    @Before
    public void backendUp() throws Exception {
        AppRunner.backendUp();
    }

    @Test
    public void splashCachesTheServedCatalogAndHomeShowsIt() throws Exception {
        Activity splash = AppRunner.launch();
        // The splash is not followed until it has written the catalog, so the cached copy is
        // checked before Home runs.
        assertTrue(AppRunner.runUntil(() -> prefs("MyAppPrefs").contains("categories"), WAIT));
        // Both sides go through JSONObject.toString, so whitespace in the served file does not
        // affect the comparison; the splash caches a different file from CATALOG, which Home is
        // checked against.
        assertEquals(new JSONObject(served("catalog.example/app/all_games_all_in_one/gamezop.json")).toString(),
                new JSONObject(prefs("MyAppPrefs").getString("categories", null)).toString());
        Activity main = AppRunner.follow(splash, WAIT);
        assertTrue(AppRunner.runUntil(() -> showsCatalog(main), WAIT));
    }

    @Test
    public void fetchChainsMoveOnToTheNextUrlOnError() throws Exception {
        // Only the third catalog URL, the second slider URL and the third popup URL answer; the first
        // popup URL answers too, with its items in another shape.
        Path data = Files.createTempDirectory("backend");
        for (String path : new String[] {CATALOG, SLIDES, POPUP}) {
            Path to = data.resolve("www." + path);
            Files.createDirectories(to.getParent());
            Files.write(to, served(path).getBytes(UTF_8));
        }
        // The unprefixed popup host answers too, but with popupItems as an object instead of an
        // array, so the app has to get past a reply it can parse yet not use.
        Files.createDirectories(data.resolve(POPUP).getParent());
        Files.write(data.resolve(POPUP), "{\"shouldShowDialog\": true, \"popupItems\": {}}".getBytes(UTF_8));
        Backend.stop();
        try {
            Backend.start(data.toFile(), new File("target/keys/server.p12"), "changeit".toCharArray());
            MainActivityM main = startHome().get();
            // All three must hold in the same poll: catalog shown, two slides, and the overlay
            // made visible from the third popup URL.
            assertTrue(AppRunner.runUntil(() -> showsCatalog(main) && slides(main) == 2
                    && main.findViewById(R.id.popup_overlay).getVisibility() == View.VISIBLE, WAIT));
            assertEquals(new JSONObject(served(CATALOG)).toString(),
                    new JSONObject(prefs("MyAppPrefs").getString("categories", null)).toString());
        } finally {
            Backend.stop();
            AppRunner.backendUp();
        }
    }

    @Test
    public void sliderShowsTheServedSlidesWithDotsAndATapOpensTheSlideLink() throws Exception {
        MainActivityM main = startHome().get();
        JSONArray served = new JSONArray(served(SLIDES));
        assertTrue(AppRunner.runUntil(() -> slides(main) == served.length(), WAIT));
        assertEquals(served.toString(), new JSONArray(prefs("SliderPrefs").getString("slider_items", null)).toString());
        ViewGroup dots = main.findViewById(R.id.dotsLayout);
        assertEquals(served.length(), dots.getChildCount());

        RecyclerView slider = main.findViewById(R.id.recyclerView_apislider);
        // The first child on screen need not be adapter position 0, so the expected URL is looked
        // up by getChildAdapterPosition.
        View slide = slider.getChildAt(0);
        assertEquals(served.getJSONObject(slider.getChildAdapterPosition(slide)).getString("url"), opened(main, slide));

        // The slider turns every 3 s, and the active dot follows the slide in view.
        assertTrue(AppRunner.runUntil(() -> activeDot(main) == 1, Duration.ofSeconds(5)));
        // With the two slides the data serves (the count the offline test expects), going back to
        // 0 shows the slider wraps after the last slide.
        assertTrue(AppRunner.runUntil(() -> activeDot(main) == 0, Duration.ofSeconds(5)));
    }

    @Test
    public void promoPopupShowsTheServedItemsInTurn() throws Exception {
        MainActivityM main = startHome().get();
        View overlay = main.findViewById(R.id.popup_overlay);
        View image = main.findViewById(R.id.popup_image);
        assertTrue(AppRunner.runUntil(() -> overlay.getVisibility() == View.VISIBLE, WAIT));
        Set<String> opened = new HashSet<>();
        opened.add(opened(main, image));
        assertEquals(View.GONE, overlay.getVisibility());
        // The image turns every 6 s: a tap then opens the other item.
        AppRunner.runUntil(() -> false, Duration.ofSeconds(6));
        // performClick fires the listener although the overlay is now gone, so the second item is
        // reached without reopening the popup.
        opened.add(opened(main, image));

        Set<String> served = new HashSet<>();
        JSONArray items = new JSONObject(served(POPUP)).getJSONArray("popupItems");
        for (int i = 0; i < items.length(); i++) {
            served.add(items.getJSONObject(i).getString("url"));
        }
        // Comparing sets makes the order of the two taps irrelevant; it passes only if the taps
        // together opened every served URL.
        assertEquals(served, opened);

        // Another MainActivityM in the same session shows no popup.
        MainActivityM again = startHome().get();
        AppRunner.runUntil(() -> false, Duration.ofSeconds(3));
        assertEquals(View.GONE, again.findViewById(R.id.popup_overlay).getVisibility());
    }

    @Test
    public void withTheServerStoppedHomeAndSliderShowTheirCaches() throws Exception {
        ActivityController<MainActivityM> online = startHome();
        assertTrue(AppRunner.runUntil(() -> showsCatalog(online.get()) && slides(online.get()) == 2, WAIT));
        online.pause().stop().destroy();
        Backend.stop();
        try {
            // Only create and start run here, so the dots captured next come from the cache before
            // any refresh on resume.
            ActivityController<MainActivityM> restart = Robolectric.buildActivity(MainActivityM.class).create().start();
            ViewGroup dots = restart.get().findViewById(R.id.dotsLayout);
            View cached = dots.getChildAt(0);
            assertNotNull(cached);
            MainActivityM main = restart.postCreate(null).resume().visible().get();
            // The slider's refresh on resume fails at every URL and shows the cache again (with new dots).
            assertTrue(AppRunner.runUntil(() -> dots.getChildAt(0) != cached, WAIT));
            assertTrue(showsCatalog(main));
            assertEquals(2, slides(main));
            assertEquals(2, dots.getChildCount());
            assertEquals(View.VISIBLE, main.findViewById(R.id.slider_layout).getVisibility());
        } finally {
            AppRunner.backendUp();
        }
    }

    @Test
    public void withTheServerStoppedAndNothingCachedHomeStaysEmptyAndTheSliderHides() throws Exception {
        // Robolectric gives each test fresh SharedPreferences, so nothing is cached; the network
        // is still reported as connected.
        Backend.stop();
        try {
            MainActivityM main = startHome().get();
            View slider = main.findViewById(R.id.slider_layout);
            View spinner = main.findViewById(R.id.progressBarCategories);
            assertTrue(AppRunner.runUntil(() -> slider.getVisibility() == View.GONE && spinner.getVisibility() == View.GONE, WAIT));
            assertNull(((RecyclerView) main.findViewById(R.id.recyclerViewCategories)).getAdapter());
            // No dialog here, unlike the offline test below, because only the backend is down, not
            // the reported network.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            AppRunner.backendUp();
        }
    }

    @Test
    public void offlineWithNothingCachedHomeOffersTheNetworkSettings() throws Exception {
        network(null);
        MainActivityM main = startHome().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose Network", shadowOf(choose).getTitle().toString());
        shadowOf(choose).clickOnItem(0);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void connectivityChangeReloadsHomeFromTheNetworkThenFromTheCache() throws Exception {
        NetworkInfo up = network(null);
        MainActivityM main = startHome().get();
        RecyclerView list = main.findViewById(R.id.recyclerViewCategories);
        assertNull(list.getAdapter());

        network(up);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppRunner.runUntil(() -> showsCatalog(main), WAIT));
        RecyclerView.Adapter<?> fetched = list.getAdapter();

        // With no network and the backend stopped, the cache is the only source left for this
        // reload, and it must still yield the full catalog.
        network(null);
        Backend.stop();
        try {
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            assertTrue(AppRunner.runUntil(() -> list.getAdapter() != fetched, WAIT));
            assertTrue(showsCatalog(main));
        } finally {
            AppRunner.backendUp();
        }
    }

    private static ActivityController<MainActivityM> startHome() {
        return Robolectric.buildActivity(MainActivityM.class).setup();
    }

    /** Reports the given network as the active one (null: none) and returns the one reported before. */
    private static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo before = manager.getActiveNetworkInfo();
        // The shadow changes what getActiveNetworkInfo returns from now on; no broadcast goes out,
        // so tests send CONNECTIVITY_ACTION themselves.
        shadowOf(manager).setActiveNetworkInfo(info);
        return before;
    }

    private static android.content.SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Reads the default data directory even while the backend serves a temporary one; the
     * fetch-chain test copies the same bytes, so expectations stay the same.
     */
    private static String served(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/server/data", path)), UTF_8);
    }

    /** Whether Home shows every served category with the games of its items1. */
    private static boolean showsCatalog(Activity main) {
        try {
            List<String> expected = new ArrayList<>();
            // Each category adds its name and every game name in its items1 array, e.g. a category
            // with two items1 games adds three strings.
            JSONArray categories = new JSONObject(served(CATALOG)).getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                expected.add(categories.getJSONObject(i).getString("Categoryname"));
                JSONArray games = categories.getJSONObject(i).getJSONArray("items1");
                for (int j = 0; j < games.length(); j++) {
                    expected.add(games.getJSONObject(j).getString("name"));
                }
            }
            return AppRunner.visibleTexts(main.getWindow().getDecorView()).containsAll(expected);
        } catch (Exception e) {
            // Wrapping the checked JSON and I/O exceptions lets this run inside a BooleanSupplier;
            // a missing key fails the test instead of returning false.
            throw new AssertionError(e);
        }
    }

    private static int slides(Activity main) {
        return ((RecyclerView) main.findViewById(R.id.recyclerView_apislider)).getAdapter().getItemCount();
    }

    private static int activeDot(Activity main) {
        ViewGroup dots = main.findViewById(R.id.dotsLayout);
        int active = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            ShadowDrawable dot = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable());
            // A dot counts as active when its drawable came from sactive_dot; the check inside
            // fails on a second active dot, and -1 means none.
            if (dot.getCreatedFromResId() == R.drawable.sactive_dot) {
                assertEquals("one active dot", -1, active);
                active = i;
            }
        }
        return active;
    }

    /** Taps the view and returns the link that the app opened (a Custom Tab or browser view intent). */
    private static String opened(Activity main, View view) {
        view.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
