// Stand-in for the consent SDK's internal class that shows a form once it has loaded.
package unnamed;

import android.app.Activity;

public final class ConsentFormLoadCallback {
    private final Activity activity;
    private final PrivacyOptionsListener onDismissed;

    public ConsentFormLoadCallback(Activity activity, PrivacyOptionsListener onDismissed) {
        this.activity = activity;
        this.onDismissed = onDismissed;
    }

    void onConsentFormLoaded(ConsentForm form) {
        form.show(activity, onDismissed);
    }
}
