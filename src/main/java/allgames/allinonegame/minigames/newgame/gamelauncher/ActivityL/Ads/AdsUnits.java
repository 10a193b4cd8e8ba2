/*
 * Holds ad unit identifiers and an ads flag as static fields, filled by the static initializer on
 * first use of the class, so other code reads them without creating an instance.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads;

public class AdsUnits {

    // Static variables to hold ad-related data
    public static boolean is_Ads;
    public static String native_home;
    public static String nativeAdUnitId;
    public static String interstitialAdUnitId;
    public static String itemoradapterinterstitialAdUnitId;
    public static String openAdUnitId;

    static {
        nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
        native_home = "YOUR_NATIVE_HOME_AD_UNIT_ID";

        interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
        itemoradapterinterstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
        openAdUnitId = "ca-app-pub-3940256099942544/9257395921";
    }
}
