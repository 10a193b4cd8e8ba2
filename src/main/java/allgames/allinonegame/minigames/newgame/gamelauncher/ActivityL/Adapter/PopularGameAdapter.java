/*
 * Shows games using the same favorites store as GameAdapter, a Gson JSON list under
 * "favorite_items" in MyAppPrefs. Unlike GameAdapter, it re-reads that list before every toggle.
 * When built with isInFavoriteActivity set to true, unfavoriting a game also removes it from the
 * displayed list and rebinds every row, so a favorites screen shrinks as the user unfavorites
 * games. Each toggle shows a Toast and logs a Favorite Toggle event. Each card tap forwards the
 * item to the listener and logs a Game Click event.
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
import android.widget.Toast;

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
import com.bumptech.glide.request.target.Target;

public class PopularGameAdapter extends RecyclerView.Adapter<PopularGameAdapter.PopularGameViewHolder> {

    private List<Item> items;
    private Context context;
    private OnGameClickListener onGameClickListener;
    /**
     * Fixed at construction. It decides whether unfavoriting also removes the game from items.
     */
    private boolean isInFavoriteActivity;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Replaced with a new list by every loadFavoriteItems call, both at construction and before
     * each toggle.
     */
    private List<Item> favoriteItems;
    private FirebaseAnalytics mFirebaseAnalytics;
    private static final String PREFS_NAME = "MyAppPrefs";

    public PopularGameAdapter(List<Item> items, Context context, OnGameClickListener onGameClickListener, boolean isInFavoriteActivity) {
        this.items = items;
        this.context = context;
        this.onGameClickListener = onGameClickListener;
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
        loadFavoriteItems();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.isInFavoriteActivity = isInFavoriteActivity;
    }

    /**
     * The "[]" default and the null check mean favoriteItems is never null after this call.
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
     * Rewrites the whole stored list. apply() persists asynchronously but updates the in-memory
     * preferences at once, so a later load in another adapter sees the change.
     */
    private void saveFavoriteItems() {
        Gson gson = new Gson();
        String json = gson.toJson(favoriteItems);
        editor.putString("favorite_items", json);
        editor.apply();
    }

    @Override
    public PopularGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
        return new PopularGameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PopularGameViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PopularGameViewHolder extends RecyclerView.ViewHolder {

        private ShapeableImageView gameImageView;
        private TextView gameNameTextView;
        private ImageView favoriteButton;

        /**
         * Static entry points that take the holder explicitly and call its private handlers. The
         * constructor's listeners call the same handlers directly.
         */
        public static void handleGameClick(PopularGameViewHolder holder, View view) {
            holder.onGameCardClick(view);
        }

        public static void handleFavoriteClick(PopularGameViewHolder holder, View view) {
            holder.onFavoriteButtonClick(view);
        }

        public PopularGameViewHolder(View itemView) {
            super(itemView);
            gameImageView = itemView.findViewById(R.id.gameImageView);
            gameNameTextView = itemView.findViewById(R.id.gameNameTextView);
            favoriteButton = itemView.findViewById(R.id.favoriteicon);
            // Listeners are set once per holder. The handlers look up the item by current adapter
            // position at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGameCardClick(v);
                }
            });
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFavoriteButtonClick(v);
                }
            });
        }

        /**
         * Does nothing when no listener was given, or when the row has no position because it is
         * being removed or a data change is pending.
         */
        private void onGameCardClick(View v) {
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

        /**
         * Unlike a card tap, this runs even with a null click listener.
         */
        private void onFavoriteButtonClick(View v) {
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

        /**
         * Does not check for duplicates. toggleFavorite only calls it after contains returned
         * false on a freshly loaded list.
         */
        private void addFavoriteItem(Item item) {
            favoriteItems.add(item);
            saveFavoriteItems();
        }

        /**
         * Matching uses List.contains, which relies on Item's equals.
         */
        private boolean isItemFavorite(Item item) {
            return favoriteItems.contains(item);
        }

        /**
         * Favorites are saved before items changes. items is the caller's own list, so that list
         * loses the game too. Example: with items [A, B, C], unfavoriting B leaves [A, C], and
         * notifyDataSetChanged brings the row count down from 3 to 2.
         */
        private void removeFavoriteItem(Item item) {
            favoriteItems.remove(item);
            saveFavoriteItems();
            if (isInFavoriteActivity) {
                items.remove(item);
                notifyDataSetChanged();
            }
        }

        private void toggleFavorite(Item item) {
            loadFavoriteItems(); // another adapter on screen may have saved since this one loaded
            // Checked against the list just reloaded, so the decision reflects saves made by other
            // adapters.
            boolean isCurrentlyFavorite = isItemFavorite(item);
            if (isCurrentlyFavorite) {
                removeFavoriteItem(item);
                Toast.makeText(context, item.getName() + " removed from favorites", Toast.LENGTH_SHORT).show();
            } else {
                addFavoriteItem(item);
                Toast.makeText(context, item.getName() + " added to favorites", Toast.LENGTH_SHORT).show();
            }
            // Sets the icon from the negated earlier state. If the row was removed on a favorites
            // screen, the rebind that follows redraws the remaining rows.
            updateFavoriteButton(!isCurrentlyFavorite);
        }

        private void updateFavoriteButton(boolean isFavorite) {
            favoriteButton.setImageResource(isFavorite ? R.drawable.favorite : R.drawable.add_favorite);
        }

        public void bind(Item item) {
            gameNameTextView.setText(item.getName());
            // SIZE_ORIGINAL loads the image at its source size instead of the view's size.
            // DiskCacheStrategy.ALL caches both the source data and the decoded result.
            Glide.with(context)
                    .load(item.getImage())
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(gameImageView);
            // The icon state comes from the in-memory list as it stood at construction or at the
            // last toggle.
            updateFavoriteButton(isItemFavorite(item));
        }
    }

    public interface OnGameClickListener {
        void onGameClick(Item item);
    }
}
