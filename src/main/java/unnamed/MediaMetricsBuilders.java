/*
 * Static helpers that return a new builder for each of the platform's media metrics events:
 * network, playback error and playback state. touchLogSessionId only reads the LOG_SESSION_ID_NONE
 * constant. These platform classes exist only from API 31, so callers need to guard on the SDK
 * level.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackStateEvent;

public abstract class MediaMetricsBuilders {
    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    public static void touchLogSessionId() {
        LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
    }
}
