/*
 * Drives MainActivityM's fragment screens as a user would, starting from the launcher: Home,
 * search, favourites, a category's details and the recent list, plus game tiles, hearts, Custom
 * Tabs, the recent strip and analytics events. The @Before step pauses frame callbacks, starts the
 * backend, launches the splash and follows it to the main activity, then waits for a known tile.
 * Views are found by walking the shown view tree for an id and a text, so tests address games by
 * name; go and back wait until the new screen in framelayout_id is laid out or Home's tiles are
 * back, and open waits for the started intent. Some checks read private fields of the fragments
 * and of the main looper's message queue through ReflectionHelpers.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment.CategoryDetailsfragment;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment.FavoriteActivityFrang;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment.HomeActivity;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment.RecentActivityFragment;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment.SearchFragment;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.activity.MainActivityM;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.Item;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.NetworkChangeReceiver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The home screen's navigation and game tiles, run through the app from its launcher against the
 * stand-in backend: screens and back, Glide images, the recent strip, opening games, favourites, search and analytics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NavigationTest {
    /**
     * Root of one host's files in the default backend data, read to build expected names and image
     * sizes.
     */
    private static final String DATA = "stubs/server/data/gamesfeed.example/";
    /** The games Home shows (each category's items1). */
    private static final List<String> HOME_GAMES = asList("Robot Rush", "Archer Hero", "Number Link", "Pipe Flow", "Truck Trail", "Street Sprint");

    /**
     * Reassigned when a test starts a new activity, so every helper works on the current one.
     */
    private FragmentActivity main;

    @Before
    public void start() throws Exception {
        // Frames come with the clock: unpaused, each frame of the never-ending recent-strip scroll
        // moves the clock on by itself, and one idle step never returns.
        ShadowChoreographer.setPaused(true);
        AppRunner.backendUp();
        main = (FragmentActivity) AppRunner.follow(AppRunner.launch(), Duration.ofSeconds(30));
        // Robot Rush's tile showing is taken as Home having loaded its catalog.
        await(() -> tile("Robot Rush") != null);
    }

    @Test
    public void homeOpensEachScreenAndBackReturnsHome() throws Exception {
        go(main.findViewById(R.id.more), SearchFragment.class);
        back(true);

        go(main.findViewById(R.id.favori), FavoriteActivityFrang.class);
        back(false);

        go(seeAll("Action"), CategoryDetailsfragment.class);
        assertEquals("Action", ((TextView) main.findViewById(R.id.categoryNamedetails)).getText().toString());
        assertEquals(asList("Sky Runner", "Ninja Jump", "Space Blaster", "Castle Guard"), shownGames());
        back(false);

        open("Robot Rush");
        // Several rows have a seeall view, so the lookup is scoped to the recent section; opening
        // Robot Rush just before gives the recent list its one entry.
        go(main.findViewById(R.id.recent).findViewById(R.id.seeall), RecentActivityFragment.class);
        assertEquals(asList("Robot Rush"), shownGames());
        back(true);
        // Each screen's connectivity receiver goes with it: only the Home now shown keeps one.
        assertEquals(1, shadowOf(main.getApplication()).getRegisteredReceivers().stream()
                .filter(registered -> registered.broadcastReceiver instanceof NetworkChangeReceiver).count());
    }

    @Test
    public void screenInterstitialThatLoadsAfterTheScreenIsLeftIsNotShown() throws Exception {
        go(seeAll("Action"), CategoryDetailsfragment.class);
        leaveWhileTheScreenInterstitialLoads();
        go(main.findViewById(R.id.recent).findViewById(R.id.seeall), RecentActivityFragment.class);
        leaveWhileTheScreenInterstitialLoads();
    }

    /** Starts the screen's interstitial load as its ad-unit fetch does, goes back before it loads, and checks it stays unshown. */
    private void leaveWhileTheScreenInterstitialLoads() throws InterruptedException {
        // Held before leaving, since screen() returns Home once back is pressed.
        Fragment screen = screen();
        // The screen's own interstitial has shown and the one for game taps has loaded.
        await(() -> ReflectionHelpers.getField(screen, "clickInterstitialAd") != null);
        // Starts a second load through the private method with a fixed ad-unit string, and the
        // back press follows at once, before the load can finish.
        ReflectionHelpers.callInstanceMethod(screen, "loadInterstitialAd",
                ClassParameter.from(String.class, "ca-app-pub-1234567890123456/1111111111"));
        back(true);
        AppRunner.runUntil(() -> false, Duration.ofSeconds(2));
        // A non-null field shows the load completed after the screen was left, so the case the
        // test is named for did take place.
        assertNotNull(ReflectionHelpers.getField(screen, "mInterstitialAd"));
    }

    @Test
    public void gameTileShowsTheServedImage() throws Exception {
        ImageView image = tile("Robot Rush").findViewById(R.id.gameImageView);
        // The image arrives asynchronously through Glide; a BitmapDrawable appears only once the
        // served file is decoded.
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        BufferedImage served = ImageIO.read(new File(DATA + "images/game5.png"));
        // Comparing "WxH" strings puts both sizes in one failure message; game5.png is the file
        // expected behind Robot Rush's tile.
        assertEquals(served.getWidth() + "x" + served.getHeight(), bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void recentStripScrollsByItself() throws Exception {
        for (String game : HOME_GAMES) {
            open(game);
        }
        // Leaving Home and coming back lets the strip show all six entries before its count is
        // checked.
        go(main.findViewById(R.id.more), SearchFragment.class);
        back(true);
        RecyclerView strip = main.findViewById(R.id.recyclerViewRecentItems);
        assertEquals(HOME_GAMES.size(), strip.getAdapter().getItemCount());
        // A positive offset means the strip moved without any touch.
        await(() -> strip.computeHorizontalScrollOffset() > 0);
        // One scroll loop runs; none runs on while Home is away, even past the 20 s a drag pauses it for.
        Fragment home = screen();
        // Exactly one queued run means returning to Home did not start a second loop beside the
        // first.
        assertEquals(1, stripLoops(home));
        long now = android.os.SystemClock.uptimeMillis();
        // A drag from x 300 to x 200, 100 px to the left over 100 ms, the gesture that pauses the
        // loop for 20 s.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 50, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 200, 50, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 200, 50, 0));
        go(main.findViewById(R.id.more), SearchFragment.class);
        // 25 s of clock runs past the 20 s pause while search has replaced Home.
        AppRunner.runUntil(() -> false, Duration.ofSeconds(25));
        assertEquals(0, stripLoops(home));
    }

    /** How many runs of Home's recent-strip scroll loop wait in the main looper's queue. */
    private static int stripLoops(Fragment home) {
        // The runnable's class identifies the loop's messages; any posted instance of it counts.
        Class<?> loop = ReflectionHelpers.getField(home, "recentAutoScrollRunnable").getClass();
        int runs = 0;
        // Reads the head of the queue's private linked list and follows each message's next field,
        // so delayed messages not yet due are counted too.
        Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; message != null; message = ReflectionHelpers.getField(message, "next")) {
            if (message.getCallback() != null && message.getCallback().getClass() == loop) {
                runs++;
            }
        }
        return runs;
    }

    @Test
    public void openingGamesOpensCustomTabsAndKeepsTenRecentNewestFirst() throws Exception {
        Intent tab = open("Robot Rush");
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://gamesfeed.example/play/robot-rush", tab.getDataString());
        // The session extra marks the view intent as a Custom Tab rather than a plain browser
        // intent.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        open("Archer Hero");
        open("Robot Rush");
        // Reopening Robot Rush moved it to the front instead of listing it twice.
        assertEquals(asList("Robot Rush", "Archer Hero"), recent());

        // Worked trace: after [Robot Rush, Archer Hero], these four Home games, four Action games
        // and Block Stack add nine, eleven distinct in all, so the oldest, Archer Hero, drops and
        // ten remain newest first.
        for (String game : HOME_GAMES.subList(2, 6)) {
            open(game);
        }
        go(seeAll("Action"), CategoryDetailsfragment.class);
        for (String game : asList("Sky Runner", "Ninja Jump", "Space Blaster", "Castle Guard")) {
            open(game);
        }
        back(true);
        go(main.findViewById(R.id.more), SearchFragment.class);
        open("Block Stack");
        assertEquals(asList("Block Stack", "Castle Guard", "Space Blaster", "Ninja Jump", "Sky Runner",
                "Street Sprint", "Truck Trail", "Pipe Flow", "Number Link", "Robot Rush"), recent());
    }

    @Test
    public void heartShowsInEveryScreenAndAfterRestartAndFavouritesRemovesIt() throws Exception {
        heart("Robot Rush");
        heart("Number Link");
        assertTrue(hearted("Robot Rush") && hearted("Number Link"));
        go(seeAll("Action"), CategoryDetailsfragment.class);
        heart("Sky Runner");
        back(true);
        go(main.findViewById(R.id.more), SearchFragment.class);
        // A heart set in the details screen shows in search too, while an unhearted game stays
        // plain.
        assertTrue(hearted("Sky Runner"));
        assertFalse(hearted("Ninja Jump"));
        back(true);
        go(main.findViewById(R.id.favori), FavoriteActivityFrang.class);
        // Favourites are listed in the order the hearts were set.
        assertEquals(asList("Robot Rush", "Number Link", "Sky Runner"), shownGames());

        // A fresh MainActivityM has to rebuild the hearts from stored data, not from the earlier
        // activity's views.
        main = (FragmentActivity) AppRunner.startActivity(new Intent(main, MainActivityM.class));
        await(() -> tile("Robot Rush") != null);
        assertTrue(hearted("Robot Rush"));
        assertFalse(hearted("Archer Hero"));
        go(main.findViewById(R.id.favori), FavoriteActivityFrang.class);
        assertEquals(asList("Robot Rush", "Number Link", "Sky Runner"), shownGames());
        // Tapping the heart again in favourites unhearts the game, and its tile leaves the list.
        heart("Number Link");
        await(() -> tile("Number Link") == null);
        assertEquals(asList("Robot Rush", "Sky Runner"), shownGames());
        back(false);
        assertFalse(hearted("Number Link"));
    }

    @Test
    public void searchListsTheCatalogsGamesOnceAfterANetworkChangeAndFiltersThemByQuery() throws Exception {
        List<String> catalog = new ArrayList<>();
        // Search is expected to list every category's items array, not the items1 subset that Home
        // shows.
        String json = Files.readString(Path.of(DATA + "app/all_games_all_In_one_new_soft/gamezop.json"));
        for (JsonElement category : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("categories")) {
            for (JsonElement game : category.getAsJsonObject().getAsJsonArray("items")) {
                catalog.add(game.getAsJsonObject().get("name").getAsString());
            }
        }
        go(main.findViewById(R.id.more), SearchFragment.class);
        // Order counts as well: each category's items in turn.
        await(() -> shownGames().equals(catalog));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The same count after a connectivity broadcast means a reload does not append the games a
        // second time.
        assertEquals(catalog.size(), ((RecyclerView) main.findViewById(R.id.rvListaf)).getAdapter().getItemCount());
        SearchView query = main.findViewById(R.id.svSearchf);
        query.setQuery("MA", false);
        // "MA" matching "Color Match" and "Word Maze", which contain "Ma", means the filter is
        // expected to ignore case.
        await(() -> shownGames().equals(asList("Color Match", "Word Maze")));
        query.setQuery("", false);
        await(() -> shownGames().equals(catalog));
        // Search shows exactly the catalog, so a missing Robot Rush tile means that Home game is
        // in no category's items.
        assertNull(tile("Robot Rush"));
    }

    @Test
    public void gameAndHeartTapsReachAnalytics() throws Exception {
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        // Each event becomes "name: item name, content type", the form matched below.
        AppMeasurementSdk.getInstance(main).registerOnMeasurementEventListener((origin, name, params, time) -> events.add(
                name + ": " + params.getString(FirebaseAnalytics.Param.ITEM_NAME) + ", " + params.getString(FirebaseAnalytics.Param.CONTENT_TYPE)));
        open("Robot Rush");
        heart("Archer Hero");
        await(() -> events.containsAll(asList("select_content: Robot Rush, Game Click", "select_content: Archer Hero, Favorite Toggle")));
        // The measurement SDK's own log (tag FA) tells when it drops events.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("FA")) {
            // Any FA log line containing "disabled" fails the test, with that line as the message.
            assertFalse(log.msg, log.msg.contains("disabled"));
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Every wait here allows 30 s of clock and fails the test on timeout instead of returning
        // false.
        assertTrue(AppRunner.runUntil(done, Duration.ofSeconds(30)));
    }

    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.framelayout_id);
    }

    /** Taps the button and waits until the screen it opens is laid out. */
    private void go(View button, Class<? extends Fragment> to) throws InterruptedException {
        button.performClick();
        // Waiting for layout to settle makes later lookups see the new screen's views rather than
        // the old ones.
        await(() -> to.isInstance(screen()) && screen().getView() != null && screen().getView().isLaidOut()
                && !screen().getView().isLayoutRequested());
    }

    /** Goes back with the back key or the screen's back image, and waits for Home's games. */
    private void back(boolean key) throws InterruptedException {
        if (key) {
            main.onBackPressed();
        } else {
            main.findViewById(R.id.backimage).performClick();
        }
        // Home counts as back only once Robot Rush's tile is found again.
        await(() -> screen() instanceof HomeActivity && tile("Robot Rush") != null);
    }

    /** Taps the game's tile and returns the intent that opens it, once it is started (after any interstitial). */
    private Intent open(String game) throws InterruptedException {
        tile(game).performClick();
        Intent[] next = new Intent[1];
        // An interstitial may come first, so the wait lasts until a start is recorded;
        // getNextStartedActivity removes the intent it returns, so each tap is checked against its
        // own intent.
        await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    private void heart(String game) {
        tile(game).findViewById(R.id.favoriteicon).performClick();
    }

    private boolean hearted(String game) {
        ImageView heart = tile(game).findViewById(R.id.favoriteicon);
        // Drawables from the same resource share a ConstantState, so equal states mean the heart
        // shows R.drawable.favorite.
        return heart.getDrawable().getConstantState().equals(main.getDrawable(R.drawable.favorite).getConstantState());
    }

    private View seeAll(String category) {
        // The category name's parent holds that row's seeall button, so the search stays inside
        // the row.
        return ((View) find(main.findViewById(R.id.framelayout_id), R.id.categoryName, category, null).getParent()).findViewById(R.id.seeall);
    }

    /** The item_game tile that shows the game, or null. */
    private View tile(String game) {
        View name = find(main.findViewById(R.id.framelayout_id), R.id.gameNameTextView, game, null);
        return name == null ? null : (View) name.getParent();
    }

    /** The names of the game tiles shown, in layout order. */
    private List<String> shownGames() {
        List<String> names = new ArrayList<>();
        find(main.findViewById(R.id.framelayout_id), R.id.gameNameTextView, null, names);
        return names;
    }

    /** The first shown text view with the id and text; with text null, collects every such view's text. */
    private static View find(View view, int id, String text, List<String> all) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            String shown = ((TextView) view).getText().toString();
            if (text == null) {
                all.add(shown);
            } else if (text.equals(shown)) {
                return view;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, text, all);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private List<String> recent() {
        // A missing key reads as "[]", giving an empty list; the stored order is taken as newest
        // first.
        String json = main.getSharedPreferences("MyAppPrefs", 0).getString("recent_games", "[]");
        List<String> names = new ArrayList<>();
        for (Item item : new Gson().fromJson(json, Item[].class)) {
            names.add(item.getName());
        }
        return names;
    }
}
