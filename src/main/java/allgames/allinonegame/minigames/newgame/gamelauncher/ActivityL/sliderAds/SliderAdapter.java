/*
 * Binds each slide by loading its imageUrl into the item view with Glide and attaching a tap that
 * opens its url. The link opens in a Custom Tab first; a plain VIEW intent is the fallback when
 * nothing can show the tab.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.sliderAds;

import allgames.allinonegame.minigames.newgame.gamelauncher.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows each slide's image; a tap opens its link in a Custom Tab. The caller's list is kept, not
 * copied: HomeActivity refills it and calls notifyDataSetChanged.
 */
public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {

    private final Context context;
    private final List<Itemslider> items;

    public SliderAdapter(Context context, List<Itemslider> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SliderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_slider, parent, false));
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {
        Itemslider item = items.get(position);
        // The cast requires item_layout_slider's root to be an ImageView; any other root throws
        // ClassCastException here.
        Glide.with(context).load(item.imageUrl).into((ImageView) holder.itemView);
        // Rebinding a recycled holder replaces this listener, so a tap opens the link of the slide
        // currently shown at that position.
        holder.itemView.setOnClickListener(v -> openLink(item.url));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void openLink(String url) {
        try {
            // launchUrl throws ActivityNotFoundException when no installed browser can take the
            // Custom Tab intent.
            new CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // If no app handles the plain VIEW intent either, the tap does nothing instead of
            // throwing.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    static class SliderViewHolder extends RecyclerView.ViewHolder {
        SliderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
