package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A game of the catalog: {"name", "image", "url"}.
 */
public class Item implements Serializable {
    private String name;
    private String image;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // Equal by url: the link is the game, so stored favourites and recent games still match after the catalog renames a game or changes its image.
    @Override
    public boolean equals(Object o) {
        return o instanceof Item && Objects.equals(url, ((Item) o).url);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(url);
    }
}
