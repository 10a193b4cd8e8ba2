/*
 * Routes a click from a PopularGameAdapter view holder to one of its two static handlers, chosen
 * by the action code stored at construction. Code 0 goes to handleGameClick and any other value
 * goes to handleFavoriteClick, with the same holder and clicked view passed on.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Adapter;

import android.view.View;

public final class PopularGameClickListener implements View.OnClickListener {
    public final int action;
    public final PopularGameAdapter.PopularGameViewHolder viewHolder;

    public PopularGameClickListener(PopularGameAdapter.PopularGameViewHolder popularGameViewHolder, int i) {
        this.action = i;
        this.viewHolder = popularGameViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0 falls through to the favorite handler.
        switch (this.action) {
            case 0:
                PopularGameAdapter.PopularGameViewHolder.handleGameClick(this.viewHolder, view);
                return;
            default:
                PopularGameAdapter.PopularGameViewHolder.handleFavoriteClick(this.viewHolder, view);
                return;
        }
    }
}
