/*
 * Application subclass whose onCreate obtains the FirebaseAnalytics instance when the process
 * starts, before any activity is created.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize Firebase Analytics
        FirebaseAnalytics.getInstance(this);
    }
}
