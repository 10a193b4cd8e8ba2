/*
 * Turns ad click URLs that contain a configured marker into tracked URLs: it appends a random
 * nonce and then either a fixed source value or signals fetched for the input event behind the
 * click. buildClickUrl is the entry point. It takes the current input event from urlSource and
 * delegates to buildClickUrlWithEvent, which returns an AsyncResult. Any failure along the way is
 * replaced by ClickUrlFallback on the primary executor. The marker and both parameter names are
 * looked up from the configuration store on every call, so a change there takes effect on the next
 * click.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.InputEvent;

import com.google.android.gms.ads.internal.client.zzbe;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.util.zzj;

import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

public final class ClickUrlBuilder {
    public final Context context;
    public final ScheduledExecutorService scheduler;
    public final SignalsClient signalsClient;
    public final TaskExecutor primaryExecutor;
    public final TaskExecutor secondaryExecutor;
    public final zzg utilService;
    public final ClickEventSource urlSource;
    public PendingRequest lastClickRequest;
    public PendingRequest lastImpressionRequest;

    public ClickUrlBuilder(Context context, zzj util, SignalsClient signalsClient, ClickEventSource urlSource, AdTaskExecutor primaryExecutor, TaskExecutor secondaryExecutor, ScheduledExecutorService scheduledExecutorService) {
        this.context = context;
        this.utilService = util;
        this.signalsClient = signalsClient;
        this.urlSource = urlSource;
        this.primaryExecutor = primaryExecutor;
        this.secondaryExecutor = secondaryExecutor;
        this.scheduler = scheduledExecutorService;
    }

    /**
     * Null or empty input returns false before the configuration lookup, so the marker value is
     * fetched only for non-empty URLs.
     */
    public static boolean containsClickMarker(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains((CharSequence) zzbe.zzc().get(ConfigFlags.CLICK_URL_MARKER));
    }

    /**
     * Null or empty URLs come back unchanged as an already-completed result. Otherwise both a
     * synchronous failure and a failed future from the event build are caught as Throwable and
     * replaced by what ClickUrlFallback produces for this url.
     */
    public final AsyncResult buildClickUrl(String url, Random random) {
        if (TextUtils.isEmpty(url)) {
            return FutureHelpers.immediate(url);
        }
        return FutureHelpers.catching(buildClickUrlWithEvent(url, this.urlSource.inputEvent, random), Throwable.class, new ClickUrlFallback(this, url, 1), this.primaryExecutor);
    }

    public final AsyncResult buildClickUrlWithEvent(String url, InputEvent inputEvent, Random random) {
        try {
            // URLs without the marker, and all URLs while the util service's zzS check is true,
            // are returned unchanged and get no nonce.
            if (url.contains((CharSequence) zzbe.zzc().get(ConfigFlags.CLICK_URL_MARKER)) && !this.utilService.zzS()) {
                Uri.Builder buildUpon = Uri.parse(url).buildUpon();
                // The nonce comes from nextInt(Integer.MAX_VALUE), so it lies in 0 to 2147483646
                // and is never negative. It is written in decimal, for example 48213 becomes
                // "48213".
                buildUpon.appendQueryParameter((String) zzbe.zzc().get(ConfigFlags.CLICK_NONCE_PARAM), String.valueOf((long) random.nextInt(Integer.MAX_VALUE)));
                // Without an input event no signals are requested, so the URL finishes at once
                // with only the nonce and the fixed source value.
                if (inputEvent == null) {
                    buildUpon.appendQueryParameter((String) zzbe.zzc().get(ConfigFlags.CLICK_SOURCE_PARAM), "11");
                    return FutureHelpers.immediate(buildUpon.toString());
                }
                // With an event, ClickSignalAppender adds the fetched signals on the secondary
                // executor. Any failure, whether from the signal request or from the appender,
                // goes to ClickUrlRecovery, which receives the builder that already holds the
                // nonce.
                return FutureHelpers.catching(FutureHelpers.transform(ChainedResult.from(this.signalsClient.requestSignals()), new ClickSignalAppender(this, buildUpon, url, inputEvent), this.secondaryExecutor), Throwable.class, new ClickUrlRecovery(this, 3, buildUpon), this.primaryExecutor);
            }
            return FutureHelpers.immediate(url);
        } catch (Exception e) {
            return FutureHelpers.immediateFailed(e);
        }
    }
}
