/*
 * Drives the app through its screens in one Robolectric run on a 360×640 dp xhdpi device. It
 * launches the splash activity, follows it to the next activity, and closes the popup. It then
 * taps into the favori, recent see-all, more and category see-all screens, going back from each.
 * It ends by pressing back to raise the exit dialog. Each check goes through shows(), which polls
 * AppRunner.runUntil until the view is found, shown and has non-zero size. Every step relies on
 * the previous one having left the main screen in place.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Each screen opens as the app reaches it, with the views its code looks up shown and laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest {

    @Test
    public void everyScreenShowsTheViewsItsCodeLooksUp() throws Exception {
        AppRunner.backendUp();
        Activity splash = AppRunner.launch();
        shows(splash.getWindow().getDecorView(), android.R.id.content);
        Activity main = AppRunner.follow(splash, Duration.ofSeconds(30));
        View screen = main.getWindow().getDecorView();
        shows(screen, R.id.popup_overlay, R.id.popup_image, R.id.close_popup);

        tap(screen, R.id.close_popup);
        shows(screen, R.id.more, R.id.favori, R.id.slider_layout, R.id.recyclerView_apislider, R.id.dotsLayout,
                R.id.recyclerViewCategories);
        View categories = screen.findViewById(R.id.recyclerViewCategories);
        shows(categories, R.id.categoryImageView, R.id.categoryName, R.id.seeall, R.id.seeall2, R.id.itemsRecyclerView,
                R.id.gameImageView, R.id.gameNameTextView, R.id.favoriteicon);
        // Clicks the first laid-out child of the first itemsRecyclerView in tree order, so at
        // least one game item must be bound by now, or getChildAt(0) gives null.
        assertTrue(((RecyclerView) categories.findViewById(R.id.itemsRecyclerView)).getChildAt(0).performClick());

        tap(screen, R.id.favori);
        shows(screen, R.id.backimage, R.id.recyclerViewfavoriteItems);
        tap(screen, R.id.backimage);
        shows(screen, R.id.recent, R.id.recyclerViewRecentItems, R.id.seeall);

        // The search is scoped to the recent block because category rows also hold a seeall, and
        // an unscoped findViewById could return one of those instead.
        tap(screen.findViewById(R.id.recent), R.id.seeall);
        shows(screen, R.id.backimage, R.id.recyclerViewRecentItems, R.id.gameImageView, R.id.gameNameTextView,
                R.id.favoriteicon);
        tap(screen, R.id.backimage);

        tap(screen, R.id.more);
        shows(screen, R.id.backimage, R.id.svSearchf, R.id.rvListaf, R.id.gameImageView, R.id.gameNameTextView,
                R.id.favoriteicon);
        tap(screen, R.id.backimage);

        shows(screen, R.id.recyclerViewCategories);
        // Scoped to the categories list, so this opens the first category's seeall in tree order.
        tap(screen.findViewById(R.id.recyclerViewCategories), R.id.seeall);
        shows(screen, R.id.backimage, R.id.categoryNamedetails, R.id.recyclerViewItems, R.id.gameImageView,
                R.id.gameNameTextView, R.id.favoriteicon);
        tap(screen, R.id.backimage);

        shows(screen, R.id.recyclerViewCategories);
        // Back is sent as a down and then an up event, because Activity starts tracking the key on
        // down and only calls onBackPressed on the matching up.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() != null, Duration.ofSeconds(5));
        shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.no, R.id.yes, R.id.ra);
    }

    /** Taps the view once it is shown. */
    private static void tap(View root, int id) throws Exception {
        shows(root, id);
        // performClick returns true only when an OnClickListener was attached and called, so this
        // also proves the view has a handler.
        assertTrue(root.findViewById(id).performClick());
    }

    /** Waits until each view is on screen with a non-zero size (the first in tree order, for repeated ids). */
    private static void shows(View root, int... ids) throws Exception {
        for (int id : ids) {
            // The failure message is the id's resource entry name, so a failed wait names the
            // missing view; each id gets its own 30-second limit.
            assertTrue(root.getResources().getResourceEntryName(id), AppRunner.runUntil(() -> {
                View view = root.findViewById(id);
                // isShown needs this view and every ancestor visible and attached to a window;
                // width and height stay 0 until a layout pass has run.
                return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
            }, Duration.ofSeconds(30)));
        }
    }
}
