package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.PopUp;

/**
 * An item of the popup control file: {"imageUrl", "url"}.
 */
public class PopupItem {
    private String imageUrl;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
