/*
 * Shows a vertical list of categories. Each row holds the category name, an image loaded by Glide
 * and a nested four-column grid of that category's games built with PopularGameAdapter. A tap on a
 * game in a grid goes through onItemClick, which passes the item to the listener given at
 * construction and then logs a Firebase select-content event. Either of the row's two see-all
 * links logs a category event. It then swaps a CategoryDetailsfragment into the activity's
 * framelayout_id container, passing the serialized category and its name, and adds a back-stack
 * entry.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Adapter;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment.CategoryDetailsfragment;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.Category;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model.Item;
import allgames.allinonegame.minigames.newgame.gamelauncher.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. Binding and getItemCount read it directly, so any change to
     * it must be followed by a notify call on this adapter.
     */
    private List<Category> categories;
    private OnGameClickListener onGameClickListener;
    /**
     * One analytics instance serves both grid item clicks and see-all clicks.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    private SharedPreferences sharedPreferences;
    private static final String RECENT_GAMES_KEY = "recent_games";

    /**
     * The context is used for image loading and is cast to AppCompatActivity in the click handlers, so
     * it must be that activity and not an application context.
     */
    public CategoryAdapter(List<Category> categories, Context context, OnGameClickListener onGameClickListener) {
        this.categories = categories;
        this.context = context;
        this.onGameClickListener = onGameClickListener;
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.sharedPreferences = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apitem_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.categoryNameTextView.setText(category.getCategoryname());

        // The launcher icon is both the placeholder and the error image, so a row whose URL is
        // missing or fails to load still shows an image.
        Glide.with(context)
                .load(category.getImageUrl())
                .placeholder(R.drawable.ic_launcher)
                .error(R.drawable.ic_launcher)
                .into(holder.categoryImageView);


        // When the list is null or empty, the nested grid is emptied, as the row may be recycled.
        List<Item> items = category.getItems1();
        if (items != null && !items.isEmpty()) {
            // A new layout manager and adapter are set on every bind, so a recycled row never
            // keeps the previous category's grid. The false flag passed below means that
            // unfavoriting a game inside these grids leaves it in the grid.
            holder.itemsRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));

            // this::onItemClick fits PopularGameAdapter.OnGameClickListener, so grid taps come
            // back through this adapter before reaching the outer listener.
            holder.itemsRecyclerView.setAdapter(new PopularGameAdapter(items, context, this::onItemClick, false));
        } else {
            holder.itemsRecyclerView.setAdapter(null);
        }

        // The listener captures the category from this bind, and each rebind replaces it, so a
        // recycled row always opens its current category.
        holder.seeall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, category.getCategoryname());
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Category Click");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                Fragment fragment = new CategoryDetailsfragment();
                Bundle args = new Bundle();
                // putSerializable requires Category to be Serializable at runtime for the
                // arguments to be saved and restored.
                args.putSerializable("category", category);
                args.putString("categoryName",category.getCategoryname());
                fragment.setArguments(args);
                // Throws ClassCastException if the adapter was built with a context that is not a
                // AppCompatActivity.
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace removes whatever fragment the container holds. addToBackStack lets Back
                // return to the category list.
                transaction.replace(R.id.framelayout_id, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });


        // The seeall link logs the same event and opens the same fragment as seeall2.
        holder.seeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, category.getCategoryname());
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Category Click");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                Fragment fragment = new CategoryDetailsfragment();
                Bundle args = new Bundle();
                args.putSerializable("category", category);
                args.putString("categoryName",category.getCategoryname());
                fragment.setArguments(args);
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.framelayout_id, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });




    }


    /**
     * The listener runs before logging, so if it throws, no event is recorded for that tap.
     */
    private void onItemClick(Item item) {
        onGameClickListener.onGameClick(item);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Item Click");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Views are looked up once per inflated row and reused on every rebind.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView categoryNameTextView,seeall,seeall2;
        RecyclerView itemsRecyclerView;
        ShapeableImageView categoryImageView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryNameTextView = itemView.findViewById(R.id.categoryName);
            itemsRecyclerView = itemView.findViewById(R.id.itemsRecyclerView);
            seeall = itemView.findViewById(R.id.seeall);
            seeall2 = itemView.findViewById(R.id.seeall2);
            categoryImageView = itemView.findViewById(R.id.categoryImageView);
        }
    }


    /**
     * Receives the Item tapped in any nested grid.
     */
    public interface OnGameClickListener {
        void onGameClick(Item item);
    }
}
