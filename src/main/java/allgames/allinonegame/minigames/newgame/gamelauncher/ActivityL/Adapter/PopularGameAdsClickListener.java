/*
 * Routes a click from a PopularGameAdapterADS row to one of two view-holder handlers, chosen by an
 * action code fixed at construction. The view holder creates one instance for the row (code 0) and
 * one for its favorite icon (code 1).
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Adapter;

import android.view.View;

public final class PopularGameAdsClickListener implements View.OnClickListener {
    public final int action;
    public final PopularGameAdapterADS.PopularGameViewHolder viewHolder;

    public PopularGameAdsClickListener(PopularGameAdapterADS.PopularGameViewHolder popularGameViewHolder, int i) {
        this.action = i;
        this.viewHolder = popularGameViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 means a row click; any other code, not just 1, is treated as a favorite toggle.
        switch (this.action) {
            case 0:
                PopularGameAdapterADS.PopularGameViewHolder.onItemClick(this.viewHolder, view);
                return;
            default:
                PopularGameAdapterADS.PopularGameViewHolder.onFavoriteButtonClick(this.viewHolder, view);
                return;
        }
    }
}
