/*
 * Shows a searchable list of game items with a name, a disk-cached Glide image and a favorite
 * icon. Search is done through Filterable: performFiltering matches names case-insensitively
 * against a snapshot of the full list taken in the constructor, and publishResults refills the
 * displayed list in place. Favorites use the same preference file and key as the other adapters.
 * Before each toggle they are re-read from storage, and the whole list is written back afterwards.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Adapter;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.Item;
import allgames.allinonegame.minigames.newgame.gamelauncher.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SeachGameitemAdapter extends RecyclerView.Adapter<SeachGameitemAdapter.GameViewHolder> implements Filterable {
    /**
     * The caller's own list object; filtering clears and refills it, so the caller's list changes
     * too.
     */
    private List<Item> gameItemList;
    /**
     * Copied once in the constructor, so items added to the caller's list later never appear in
     * search results.
     */
    private List<Item> gameItemListFull;
    private Context context;
    private OnGameClickListener onGameClickListener;
    private SharedPreferences sharedPreferences;
    /**
     * addFavoriteItem and removeFavoriteItem guard against this being null.
     */
    private List<Item> favoriteItems;

    private static final String PREFS_NAME = "MyAppPrefs";
    // Define interface for click events
    public interface OnGameClickListener {
        void onGameClick(Item item);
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


                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No position while a data refresh is pending a new layout
                        if (onGameClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                            // Positions refer to the filtered gameItemList, so a click maps to the
                            // game currently shown in that row.
                            onGameClickListener.onGameClick(gameItemList.get(getAdapterPosition()));
                        }
                    }
                });

                // Set click listener for favoriteButton
                favoriteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            toggleFavorite(gameItemList.get(getAdapterPosition()));
                        }
                    }
                });
        }

        private void toggleFavorite(Item item) {
                loadFavoriteItems(); // another adapter may have saved since this one loaded
                boolean isFavorite = isItemFavorite(item);
                if (isFavorite) {
                    removeFavoriteItem(item);
                } else {
                    addFavoriteItem(item);
                }
                // The icon is set directly here, and the notifyDataSetChanged call inside add or
                // remove also rebinds every row.
                updateFavoriteButton(!isFavorite);
            }

        private boolean isItemFavorite(Item item) {
            return favoriteItems.contains(item);
        }

        private void addFavoriteItem(Item item) {
            if (favoriteItems == null) {
                favoriteItems = new ArrayList<>();
            }
            // The duplicate check means a second add of an equal item neither adds it twice nor
            // saves again.
            if (!favoriteItems.contains(item)) {
                favoriteItems.add(item);
                saveFavoriteItems();
            }
            // Rebinds every visible row so each icon is read again from the updated favoriteItems.
            notifyDataSetChanged();
        }

        private void removeFavoriteItem(Item item) {
            if (favoriteItems != null) {
                favoriteItems.remove(item);
                saveFavoriteItems();
            }
            notifyDataSetChanged();
        }


        /**
         * Replaces whatever is stored under "favorite_items"; toggleFavorite reads it just before.
         */
        private void saveFavoriteItems() {
            Gson gson = new Gson();
            String json = gson.toJson(favoriteItems);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("favorite_items", json);
            editor.apply();
        }
        private void updateFavoriteButton(boolean isFavorite) {
            int iconRes = isFavorite ? R.drawable.favorite : R.drawable.add_favorite;
            favoriteButton.setImageResource(iconRes);

        }

        public void bind(Item item) {
            gameNameTextView.setText(item.getName());

            // DiskCacheStrategy.ALL caches both the original download and the resized result.
            Glide.with(context)
                    .load(item.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(gameImageView);

            updateFavoriteButton(isItemFavorite(item));
        }
    }

    // Constructor to pass data and context to adapter, and the listener
    public SeachGameitemAdapter(List<Item> gameItemList, Context context, OnGameClickListener onGameClickListener) {
        this.gameItemList = gameItemList;
        this.gameItemListFull = new ArrayList<>(gameItemList);
        this.context = context;
        this.onGameClickListener = onGameClickListener;
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Needs sharedPreferences, which is set on the line above.
        loadFavoriteItems();
    }
    private void loadFavoriteItems() {
        String json = sharedPreferences.getString("favorite_items", "[]");
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Item>>() {}.getType();
        favoriteItems = gson.fromJson(json, listType);
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        Item gameItem = gameItemList.get(position);
        holder.bind(gameItem);
    }

    @Override
    public int getItemCount() {
        return gameItemList.size();
    }

    @Override
    public Filter getFilter() {
        return gameFilter;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread, so
     * only publishResults touches the adapter's list.
     */
    private Filter gameFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<Item> filteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(gameItemListFull);
            } else {
                // Lowercasing comes before trimming, and the emptiness check ran on the raw text.
                // A query of three spaces therefore passes that check, becomes "", and matches
                // every name, since contains("") is true.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (Item item : gameItemListFull) {
                    // Case-insensitive substring match: the query "Car" becomes "car", which
                    // matches "Racing Cars" lowercased to "racing cars".
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Clears first, so a null results.values leaves the list empty rather than unchanged.
            gameItemList.clear();
            if (results.values != null) {
                List<Item> filteredList = (List<Item>) results.values;
                gameItemList.addAll(filteredList);
            }
            notifyDataSetChanged();
        }
    };

}
