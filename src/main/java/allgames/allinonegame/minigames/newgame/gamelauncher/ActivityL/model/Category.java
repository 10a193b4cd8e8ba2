/*
 * Gson-mapped catalog category with plain accessors over its four JSON fields; being Serializable,
 * it can travel with its Item lists in an Intent or Bundle.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A category of the catalog: {"Categoryname", "imageUrl", "items": [...], "items1": [...]}.
 */
public class Category implements Serializable {
    /**
     * The JSON key starts with a capital letter, so this field needs an explicit name; the other
     * fields map by their own names.
     */
    @SerializedName("Categoryname")
    private String categoryname;
    private String imageUrl;
    private List<Item> items;
    /**
     * A second list of Items read from "items1"; either list stays null when its key is absent
     * from the JSON.
     */
    private List<Item> items1;

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public List<Item> getItems1() {
        return items1;
    }

    public void setItems1(List<Item> items1) {
        this.items1 = items1;
    }
}
