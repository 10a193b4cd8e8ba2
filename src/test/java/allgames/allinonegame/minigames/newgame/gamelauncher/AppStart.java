package allgames.allinonegame.minigames.newgame.gamelauncher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the app runs in Robolectric as on a phone, from the launcher through the splash
 * countdown to the home screen; it closes the promo popup, prints what the home screen shows and writes target/home.png.
 * Not a test: surefire leaves it out unless it is named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRunner.backendUp();
        Activity splash = AppRunner.launch();
        System.out.println("Started " + splash.getLocalClassName());
        Activity main = AppRunner.follow(splash, Duration.ofSeconds(30));
        System.out.println("Then " + main.getLocalClassName());
        RecyclerView categories = main.findViewById(R.id.recyclerViewCategories);
        AppRunner.runUntil(() -> categories != null && categories.getChildCount() > 0, Duration.ofSeconds(60));
        AppRunner.runUntil(() -> false, Duration.ofSeconds(3));
        View screen = main.getWindow().getDecorView();
        System.out.println("Promo popup shows: " + AppRunner.visibleTexts(main.findViewById(R.id.popup_overlay)));
        main.findViewById(R.id.close_popup).performClick();
        AppRunner.runUntil(() -> false, Duration.ofSeconds(1));
        System.out.println("Home screen shows:");
        for (String text : AppRunner.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/home.png");
    }
}
