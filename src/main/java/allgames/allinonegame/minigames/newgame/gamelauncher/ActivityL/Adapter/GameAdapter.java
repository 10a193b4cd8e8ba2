/*
 * Shows a list of games, each row with its name, an image cached on disk by Glide and a favorite
 * icon. Favorites are a JSON list of Item stored under "favorite_items" in the MyAppPrefs
 * preferences. They are read into memory once when the adapter is built and written back in full
 * through Gson after each add or remove. A row tap forwards the item to the listener and logs a
 * Game Click event. The icon toggles the favorite, switches its drawable and logs a Favorite
 * Toggle event.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Adapter;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.Item;
import allgames.allinonegame.minigames.newgame.gamelauncher.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {

    private List<Item> items;
    private Context context;
    private OnGameClickListener onGameClickListener;
    private SharedPreferences sharedPreferences;
    /**
     * One editor is kept for the adapter's life and reused by every save.
     */
    private SharedPreferences.Editor editor;
    /**
     * The in-memory copy that every favorite check and toggle uses. It is not re-read from
     * preferences after construction.
     */
    private List<Item> favoriteItems;
    private FirebaseAnalytics mFirebaseAnalytics;
    private static final String PREFS_NAME = "MyAppPrefs";

    public GameAdapter(List<Item> items, Context context, OnGameClickListener onGameClickListener) {
        this.items = items;
        this.context = context;
        this.onGameClickListener = onGameClickListener;
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
        loadFavoriteItems();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * The default "[]" gives an empty list on first run. The null check covers stored text that
     * Gson parses to null, so favoriteItems is never null after this call.
     */
    private void loadFavoriteItems() {
        String json = sharedPreferences.getString("favorite_items", "[]");
        Gson gson = new Gson();
        Type type = new TypeToken<List<Item>>() {}.getType();
        favoriteItems = gson.fromJson(json, type);
        if (favoriteItems == null) {
            favoriteItems = new ArrayList<>();
        }
    }

    /**
     * Rewrites the whole list each time. apply() writes to disk asynchronously while the in-memory
     * preferences update at once.
     */
    private void saveFavoriteItems() {
        Gson gson = new Gson();
        String json = gson.toJson(favoriteItems);
        editor.putString("favorite_items", json);
        editor.apply();
    }


    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {

        private ShapeableImageView gameImageView;
        private TextView gameNameTextView;
        private ImageView favoriteButton;

        public GameViewHolder(View itemView) {
            super(itemView);
            gameImageView = itemView.findViewById(R.id.gameImageView);
            gameNameTextView = itemView.findViewById(R.id.gameNameTextView);
            favoriteButton = itemView.findViewById(R.id.favoriteicon);


            // The listener is set once per holder, so it reads the position at click time instead
            // of capturing a bound item. NO_POSITION appears while the row is being removed or a
            // data change is pending.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener a tap does nothing, and no analytics event is logged
                    // either.
                    if (onGameClickListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            Item clickedItem = items.get(position);
                            onGameClickListener.onGameClick(clickedItem);
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, clickedItem.getName());
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Game Click");
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                        }
                    }
                }
            });

            // This path does not use the click listener, so it has no null check on it.
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        Item clickedItem = items.get(position);
                        toggleFavorite(clickedItem);
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, clickedItem.getName());
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Favorite Toggle");
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                    }
                }
            });
        }

        /**
         * Does not check for duplicates. toggleFavorite only calls it when contains returned
         * false.
         */
        private void addFavoriteItem(Item item) {
            favoriteItems.add(item);
            saveFavoriteItems();
        }

        /**
         * List.contains uses Item's equals, so whether two Item objects count as the same favorite
         * depends on that method.
         */
        private boolean isItemFavorite(Item item) {
            return favoriteItems.contains(item);
        }

        /**
         * List.remove drops only the first matching element. notifyDataSetChanged rebinds every
         * row so each icon is re-read from the updated list.
         */
        private void removeFavoriteItem(Item item) {
            if (favoriteItems != null) {
                favoriteItems.remove(item);
                saveFavoriteItems();
            }
            notifyDataSetChanged();
        }

        /**
         * Example: an item that is not in the list makes contains return false, so the item is
         * added and the icon gets the favorite drawable. A second tap finds it, removes it and
         * sets add_favorite.
         */
        private void toggleFavorite(Item item) {
            boolean isCurrentlyFavorite = isItemFavorite(item);
            if (isCurrentlyFavorite) {
                removeFavoriteItem(item);
            } else {
                addFavoriteItem(item);
            }
            // The icon is set from the negated earlier state rather than by checking the list
            // again.
            updateFavoriteButton(!isCurrentlyFavorite);
        }

        private void updateFavoriteButton(boolean isFavorite) {
            favoriteButton.setImageResource(isFavorite ? R.drawable.favorite : R.drawable.add_favorite);
        }

        /**
         * The favorite state comes from the in-memory list, not from preferences.
         */
        public void bind(Item item) {
            gameNameTextView.setText(item.getName());
            Glide.with(context)
                    .load(item.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(gameImageView);
            updateFavoriteButton(isItemFavorite(item));
        }
    }

    public interface OnGameClickListener {
        void onGameClick(Item item);
    }
}
