package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

/**
 * Fetches the ad unit ids from the ad config file. Each fetchAdUnits call reports exactly once, on
 * the main thread: the ids, or a failure once every URL has failed or the file lacks a key.
 */
public class AdUnitFetcher {

    // The same URLs, in the same order, as PopularGameAdapterADS.fetchScreenAdUnitId.
    private static final List<String> URLS = Arrays.asList(
            "https://config.example/app/all_games_all_In_one_new/admob.json",
            "https://api.npoint.io/YOUR_NPOINT_BIN_ID",
            "https://www.config.example/app/all_games_all_In_one_new/admob.json",
            "http://config.example/app/all_games_all_In_one_new/admob.json"
    );

    private final RequestQueue requestQueue;

    // Callers pass getContext(), which is null once a fragment is detached; with no Context there
    // is no queue and every fetch reports a failure at once.
    public AdUnitFetcher(Context context) {
        requestQueue = context == null ? null : Volley.newRequestQueue(context);
    }

    public void fetchAdUnits(AdUnitFetchListener listener) {
        fetchFromUrl(0, listener::onAdUnitFetched, error -> listener.onFetchFailed());
    }

    // Home's click interstitial: the String is the item (adapter) interstitial id.
    public void fetchAdUnits(AdUnitCallback callback) {
        fetchFromUrl(0, adUnits -> callback.onAdUnitsFetched(adUnits.itemoradapterinterstitialAdUnitId),
                callback::onAdUnitsFetchError);
    }

    private void fetchFromUrl(int index, Response.Listener<AdUnitResponse> listener, Response.ErrorListener errorListener) {
        if (requestQueue == null) {
            errorListener.onErrorResponse(new VolleyError("No Context"));
            return;
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URLS.get(index), null, response -> {
            AdUnitResponse adUnits = new AdUnitResponse();
            try {
                adUnits.openAdUnitId = response.getString("openAdUnitId");
                adUnits.interstitialAdUnitId = response.getString("interstitialAdUnitId");
                adUnits.itemoradapterinterstitialAdUnitId = response.getString("itemoradapterinterstitialAdUnitId");
            } catch (JSONException e) {
                errorListener.onErrorResponse(new ParseError(e));
                return;
            }
            listener.onResponse(adUnits);
        }, error -> {
            // Fall back to the next URL in the list; the last failure is the one reported.
            if (index + 1 < URLS.size()) {
                fetchFromUrl(index + 1, listener, errorListener);
            } else {
                errorListener.onErrorResponse(error);
            }
        });
        // A cached copy would be delivered first and the network answer after it: twice.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    public interface AdUnitFetchListener {
        void onAdUnitFetched(AdUnitResponse adUnitResponse);

        void onFetchFailed();
    }

    public interface AdUnitCallback {
        void onAdUnitsFetched(String adUnitId);

        void onAdUnitsFetchError(VolleyError error);
    }

    public static class AdUnitResponse {
        public String openAdUnitId;
        public String interstitialAdUnitId;
        public String itemoradapterinterstitialAdUnitId;
    }
}
