package allgames.allinonegame.minigames.newgame.gamelauncher;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Backend;

/** Runs the app as a phone would, for the start and the tests: backend, launcher, clock and screen. */
public final class AppRunner {

    private AppRunner() {
    }

    /** Brings up the stand-in backend on this machine (once per JVM). */
    public static void backendUp() throws Exception {
        Backend.start(new File("stubs/server/data"), new File("target/keys/server.p12"), "changeit".toCharArray());
    }

    /**
     * Lets the app's background threads (network, images, consent) work in real time while the main
     * looper's clock runs on, until done holds or the time is up. Returns whether done held.
     */
    public static boolean runUntil(BooleanSupplier done, Duration clock) throws InterruptedException {
        for (long ms = 0; ms < clock.toMillis(); ms += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return done.getAsBoolean();
    }

    /** Starts the manifest's launcher activity as the home screen's icon would, with what installing grants. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's normal permissions; installing the app grants them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return startActivity(intent);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity startActivity(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Follows the activity that from started next, once it is started (or null when none is). */
    public static Activity follow(Activity from, Duration clock) throws Exception {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, clock);
        return next[0] == null ? null : startActivity(next[0]);
    }

    /** The texts that the view shows, in screen order (top to bottom, then left to right). */
    public static List<String> visibleTexts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        views.sort(Comparator.comparingInt((TextView v) -> location(v)[1]).thenComparingInt(v -> location(v)[0]));
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static void collect(View view, List<TextView> into) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static int[] location(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return xy;
    }
}
