package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.sliderAds;

/**
 * A slide of the slider JSON array: {"imageUrl", "url"}.
 */
public class Itemslider {
    String imageUrl;
    String url;
}
