/*
 * Robolectric tests of MainActivityM's lifecycle jobs, run against the local backend that up
 * starts. launch goes from the package's launcher activity to MainActivityM with the Intent the
 * splash started. It keeps MainActivityM's controller in main, which each test then drives through
 * pause, stop, restart, resume and recreate. The private state checked (popup index, app-open ad,
 * update manager) is read and set through ReflectionHelpers.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.InAppUpdate;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.activity.MainActivityM;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** MainActivityM's lifecycle jobs: foreground and background, the in-app update, the exit dialog's rate row. */
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTest {
    private static final Duration CLOCK = Duration.ofSeconds(30);
    /**
     * Store path of this app's package, shared by the https and market: forms of the rate link.
     */
    private static final String STORE = "details?id=allgames.allinonegame.minigames.newgame.gamelauncher";
    private ActivityController<MainActivityM> main;

    @Before
    public void up() throws Exception {
        AppRunner.backendUp();
    }

    /** From the launcher through the splash to MainActivityM, with the finished splash stopped as the system does. */
    private void launch() throws Exception {
        // The launcher class is taken from the package's launch intent rather than named, so the
        // test starts where a launcher would.
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                Class.forName(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                        .getComponent().getClassName()).asSubclass(Activity.class)).setup();
        Intent[] next = new Intent[1];
        assertTrue(AppRunner.runUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null, CLOCK));
        // MainActivityM gets the exact Intent the splash started.
        main = Robolectric.buildActivity(MainActivityM.class, next[0]).setup();
        // The splash is destroyed only after MainActivityM is set up.
        splash.pause().stop().destroy();
    }

    @Test
    public void stopAndStartReachTheAppLifecycleObserver() throws Exception {
        launch();
        // The promo popup shows and rotates its items.
        assertTrue(AppRunner.runUntil(() -> main.get().findViewById(R.id.close_popup).isShown(), CLOCK));
        // The popup's flag is set when it shows and cleared when the activity stops.
        SharedPreferences prefs = main.get().getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("session_popup_shown", false));
        main.pause().stop();
        assertFalse(prefs.getBoolean("session_popup_shown", true));
        // The index of the popup item shown before the stop; after the restart, another item must
        // show.
        int shown = ReflectionHelpers.getField(main.get(), "currentItemIndex_popup");
        main.restart();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(shown, (int) ReflectionHelpers.getField(main.get(), "currentItemIndex_popup"));
    }

    @Test
    public void appOpenAdShowsOnReturnToForeground() throws Exception {
        // A phone starts the manifest's providers with the app, lifecycle-process's among them (it
        // starts ProcessLifecycleOwner); Robolectric does not.
        ProviderInfo provider = RuntimeEnvironment.getApplication().getPackageManager().getProviderInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), ProcessLifecycleOwnerInitializer.class), 0);
        // Starting the provider creates ProcessLifecycleOwner, so stop and start reach the process
        // lifecycle.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, provider.authority);
        Lifecycle process = ProcessLifecycleOwner.get().getLifecycle();
        launch();
        try {
            // After the splash's ad, OpenAds loads the next one for the return.
            assertTrue(AppRunner.runUntil(() -> appOpenAd() != null, CLOCK));
            Object ad = appOpenAd();
            main.pause().stop();
            // The process lifecycle dispatches its stop after a delay, so the test waits up to a
            // second for it.
            assertTrue(AppRunner.runUntil(() -> !process.getCurrentState().isAtLeast(Lifecycle.State.STARTED), Duration.ofSeconds(1)));
            main.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(process.getCurrentState().isAtLeast(Lifecycle.State.STARTED));
            // The field no longer holds the ad loaded before the stop, so that ad was used on the
            // return.
            assertNotSame(ad, appOpenAd());
        } finally {
            // Leaves the process in the background for the next test in this JVM.
            main.pause().stop().destroy();
            AppRunner.runUntil(() -> !process.getCurrentState().isAtLeast(Lifecycle.State.STARTED), Duration.ofSeconds(1));
        }
    }

    @Test
    public void flexibleUpdateStartsAndOffersRestartOnceDownloaded() throws Exception {
        launch();
        MainActivityM activity = main.get();
        FakeAppUpdateManager update = new FakeAppUpdateManager(activity);
        // Makes a flexible update to version code 2 available from the fake manager.
        update.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        InAppUpdate.setFlexibleUpdate(update, activity);
        // Idling delivers the getAppUpdateInfo success, which registers the listener and starts
        // the flow.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(update.isConfirmationDialogVisible());
        // The user accepts, and the download starts and completes, in the order the fake requires;
        // the completion reaches the registered listener.
        update.userAcceptsUpdate();
        update.downloadStarts();
        update.downloadCompletes();
        // The Snackbar is found by the text of its message.
        String restart = activity.getString(R.string.in_app_snack_bar_message);
        assertTrue(AppRunner.runUntil(() -> AppRunner.visibleTexts(activity.getWindow().getDecorView()).contains(restart), CLOCK));
        // A new MainActivityM (after a rotation, say) offers it again from onResume, as MainActivityM calls it.
        main.recreate();
        // The recreated activity built its own manager; the fake replaces it so onResume asks the
        // fake, whose download is complete.
        ReflectionHelpers.setField(main.get(), "appUpdateManager", update);
        // Pausing and resuming runs onResume, which calls setFlexibleUpdateOnResume.
        main.pause().resume();
        assertTrue(AppRunner.runUntil(() -> AppRunner.visibleTexts(main.get().getWindow().getDecorView()).contains(restart), CLOCK));
        main.get().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The action called completeUpdate, and the fake shows its install screen.
        assertTrue(update.isInstallSplashScreenVisible());
    }

    @Test
    public void exitDialogRateRowGoesThroughReviewToThePlayStoreLink() throws Exception {
        launch();
        // Back on MainActivityM opens the exit dialog instead of leaving the app.
        main.get().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // No Play Store: the review request fails; with no app for market: links, the https link opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only the https link resolves at first, so the rate row opens it.
        handles("https://play.google.com/store/apps/" + STORE);
        exit.findViewById(R.id.ra).performClick();
        assertEquals("https://play.google.com/store/apps/" + STORE, opened());
        // Once market: links also resolve, the rate row opens the market link.
        handles("market://" + STORE);
        exit.findViewById(R.id.ra).performClick();
        assertEquals("market://" + STORE, opened());
    }

    private String opened() throws Exception {
        Intent[] next = new Intent[1];
        // Waits up to a second for the next started activity and returns its data URI.
        assertTrue(AppRunner.runUntil(() -> (next[0] = shadowOf(main.get()).getNextStartedActivity()) != null, Duration.ofSeconds(1)));
        return next[0].getDataString();
    }

    private static void handles(String uri) {
        // Registers an activity for this VIEW intent, so it resolves while activity checking is
        // on.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.View";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    private static Object appOpenAd() {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "appOpenAdManager"), "appOpenAd");
    }
}
