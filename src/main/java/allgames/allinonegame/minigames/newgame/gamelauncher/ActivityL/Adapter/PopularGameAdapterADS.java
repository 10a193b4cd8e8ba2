/*
 * Shows a list of game items as rows with a name, a Glide-loaded image and a favorite icon, and
 * fetches ad unit IDs from remote JSON config when the adapter is built. The constructor reads the
 * favorites list from SharedPreferences ("MyAppPrefs", key "favorite_items", Gson JSON) and then
 * starts a chain of GET requests that tries a fixed URL list in order until one succeeds. The
 * item-level ad unit ID from that response goes to the OnAdUnitIdReceivedListener. Each view
 * holder sends row clicks to the OnGameClickListener and favorite clicks to a toggle that updates
 * the shared favoriteItems list and writes all of it back. Both click kinds log a SELECT_CONTENT
 * analytics event. When isInFavoriteActivity is true, unfavoriting a game also drops it from the
 * displayed list.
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

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

public class PopularGameAdapterADS extends RecyclerView.Adapter<PopularGameAdapterADS.PopularGameViewHolder>  {
    /**
     * Same list object the caller passed in, not a copy, so removals in favorite mode also change
     * the caller's list.
     */
    private List<Item> items;
    private Context context;
    private OnGameClickListener onGameClickListener;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Loaded once in the constructor. Membership checks use Item.equals, so whether a deserialized
     * entry matches a displayed item depends on how Item defines equality.
     */
    private List<Item> favoriteItems;
    private static final String PREFS_NAME = "MyAppPrefs";
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * When true, removing a favorite also removes the row, because this adapter then shows only
     * favorites.
     */
    private boolean isInFavoriteActivity;
    private OnAdUnitIdReceivedListener adUnitIdListener;
    private RequestQueue requestQueue;
    private String itemadUnitId;
    /**
     * Set from "interstitialAdUnitId" in handleAdConfig; only itemadUnitId is handed to the
     * listener.
     */
    private String adUnitId;

    public interface OnGameClickListener {
        void onGameClick(Item item);
    }

    public interface OnAdUnitIdReceivedListener {
        void onAdUnitIdReceived(String adUnitId);
    }


    /**
     * Inner, non-static class, so it reads and changes the adapter's items, favoriteItems and
     * context directly.
     */
    public class PopularGameViewHolder extends RecyclerView.ViewHolder {
        private ShapeableImageView gameImageView;
        private TextView gameNameTextView;
        private ImageView favoriteButton;

        /**
         * Public static entry points let PopularGameAdsClickListener, a separate class, reach the
         * private click handlers.
         */
        public static void onFavoriteButtonClick(PopularGameViewHolder holder, View view) {
            holder.handleFavoriteClick(view);
        }

        public static void onItemClick(PopularGameViewHolder holder, View view) {
            holder.handleItemClick(view);
        }

        public PopularGameViewHolder(View itemView) {
            super(itemView);
            gameImageView = itemView.findViewById(R.id.gameImageView);
            gameNameTextView = itemView.findViewById(R.id.gameNameTextView);
            favoriteButton = itemView.findViewById(R.id.favoriteicon);

            // Action code 0 marks a whole-row click and 1 a favorite-icon click;
            // PopularGameAdsClickListener routes on this number.
            itemView.setOnClickListener(new PopularGameAdsClickListener(this, 0));
            favoriteButton.setOnClickListener(new PopularGameAdsClickListener(this, 1));
        }
        /**
         * Reads the current state, flips it (persisting the list and showing a toast), then sets
         * the icon to the new state without a rebind.
         */
        private void toggleFavorite(Item item) {
            boolean isFavorite = isItemFavorite(item);
            if (isFavorite) {
                removeFavoriteItem(item);
                Toast.makeText(context, item.getName() + " removed from favorites", Toast.LENGTH_SHORT).show();
            } else {
                addFavoriteItem(item);
                Toast.makeText(context, item.getName() + " added to favorites", Toast.LENGTH_SHORT).show();
            }
            updateFavoriteButton(!isFavorite);
        }

        private boolean isItemFavorite(Item item) {
            return favoriteItems.contains(item);
        }

        private void addFavoriteItem(Item item) {
            favoriteItems.add(item);
            saveFavoriteItems();
        }

        /**
         * In favorite mode, a game that is removed from favorites also leaves the visible list.
         */
        private void removeFavoriteItem(Item item) {
            favoriteItems.remove(item);
            saveFavoriteItems();

            // Remove item from the main list if in FavoriteActivity
            if (isInFavoriteActivity) {
                items.remove(item);
                // Redraws every row because positions after the removed one shift by one.
                notifyDataSetChanged();
            }
        }

        private void updateFavoriteButton(boolean isFavorite) {
            int iconRes = isFavorite ? R.drawable.favorite : R.drawable.add_favorite;
            favoriteButton.setImageResource(iconRes);
        }

        /**
         * Recycled views may still hold another game's state, so the icon is recomputed from
         * favoriteItems on every bind.
         */
        public void bind(Item item) {
            gameNameTextView.setText(item.getName());

            Glide.with(context)
                    .load(item.getImage())
                    .into(gameImageView);

            updateFavoriteButton(isItemFavorite(item));
        }
        private void handleItemClick(View view) {
            if (onGameClickListener != null) {
                // NO_POSITION is returned while a data change waits for the next layout, so the
                // check avoids indexing items with -1.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Item item = items.get(position);
                    onGameClickListener.onGameClick(item);
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Game Click");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                }

            }
        }

        /**
         * Unlike handleItemClick, this needs no listener, so it runs even when onGameClickListener
         * is null.
         */
        private void handleFavoriteClick(View view) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                Item item = items.get(position);
                toggleFavorite(item);
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Favorite Toggle");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


            }
        }
    }

    /**
     * sharedPreferences must be set before loadFavoriteItems reads it. The ad fetch started at the
     * end answers asynchronously, so the listener can fire after construction returns.
     */
    public PopularGameAdapterADS(List<Item> items, Context context, OnGameClickListener onGameClickListener, OnAdUnitIdReceivedListener adUnitIdListener, boolean isInFavoriteActivity) {
        this.items = items;
        this.context = context;
        this.onGameClickListener = onGameClickListener;
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
        loadFavoriteItems();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.isInFavoriteActivity = isInFavoriteActivity;
        this.adUnitIdListener = adUnitIdListener;
        requestQueue = Volley.newRequestQueue(context);
        fetchScreenAdUnitId();
    }

    private void fetchScreenAdUnitId() {
        requestQueue = Volley.newRequestQueue(context);
        // Tried strictly in this order; a later URL is requested only after every earlier one has
        // failed.
        List<String> urls = Arrays.asList(
                "https://config.example/app/all_games_all_In_one_new/admob.json",
                "https://api.npoint.io/YOUR_NPOINT_BIN_ID",
                "https://www.config.example/app/all_games_all_In_one_new/admob.json",
                "http://config.example/app/all_games_all_In_one_new/admob.json"
        );
        fetchScreenFromUrl(urls, 0);
    }
    /**
     * Recursive fallback: a failure at index i schedules index i+1, and a success stops the chain.
     * For example, if the first two URLs fail and the third answers, three requests are made and
     * handleAdConfig runs once. After the last URL fails, nothing is reported.
     */
    private void fetchScreenFromUrl(List<String> urls, int currentIndex) {
        if (currentIndex >= urls.size()) {
            return; // No more URLs to try
        }

        String url = urls.get(currentIndex);

        JsonObjectRequest fetchScreenRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                this::handleAdConfig,
                error -> {
                    // Fall back to the next URL in the list
                    fetchScreenFromUrl(urls, currentIndex + 1);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Every attempt sends a browser-style User-Agent header in place of Volley's
                // default.
                headers.put("User-Agent", "Mozilla/5.0");
                return headers;
            }
        };

        requestQueue.add(fetchScreenRequest);
    }
    /**
     * Both keys must be present. If only "itemoradapterinterstitialAdUnitId" is missing, adUnitId
     * is already set when the JSONException is thrown, and the listener is not called.
     */
    private void handleAdConfig(JSONObject response) {
        try {
            adUnitId = response.getString("interstitialAdUnitId");
            itemadUnitId = response.getString("itemoradapterinterstitialAdUnitId");

            if (adUnitIdListener != null) {
                adUnitIdListener.onAdUnitIdReceived(itemadUnitId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void loadFavoriteItems() {
        // The default "[]" gives an empty list on first run, before anything has been saved.
        String json = sharedPreferences.getString("favorite_items", "[]");
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Item>>() {}.getType();
        favoriteItems = gson.fromJson(json, listType);

        // Gson returns null when the stored text is a JSON null, so this keeps favoriteItems
        // usable for contains, add and remove.
        if (favoriteItems == null) {
            favoriteItems = new ArrayList<>();
        }
    }

    /**
     * Serializes the entire list and overwrites the stored value. apply() writes to disk
     * asynchronously.
     */
    private void saveFavoriteItems() {
        Gson gson = new Gson();
        String json = gson.toJson(favoriteItems);
        editor.putString("favorite_items", json);
        editor.apply();
    }

    @Override
    public PopularGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
        return new PopularGameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PopularGameViewHolder holder, int position) {
        Item item = items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



}
