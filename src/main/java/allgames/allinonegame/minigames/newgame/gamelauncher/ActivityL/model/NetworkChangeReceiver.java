/*
 * Turns each connectivity broadcast received after registration into exactly one listener call:
 * connected or disconnected. The listener is fixed at construction, and registering and
 * unregistering the receiver is left to the caller.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports connectivity changes (CONNECTIVITY_ACTION) to its listener.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final NetworkChangeListener listener;

    public NetworkChangeReceiver(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // CONNECTIVITY_ACTION is sticky: the copy delivered at registration is not a change.
        if (isInitialStickyBroadcast()) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that counts as
        // disconnected; a network that is still connecting counts as disconnected too.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            listener.onNetworkConnected();
        } else {
            listener.onNetworkDisconnected();
        }
    }

    public interface NetworkChangeListener {
        void onNetworkConnected();

        void onNetworkDisconnected();
    }
}
