package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads;

/**
 * Styles for TemplateView. The app builds it with no settings, so the template keeps its layout's look.
 */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
