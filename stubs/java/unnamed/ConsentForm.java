// Stand-in for the consent SDK's internal class of a consent form, with no UI.
package unnamed;

import android.app.Activity;

import java.util.concurrent.Executor;

public final class ConsentForm {
    private final Executor backgroundExecutor;
    private final FormFactory presenter;

    ConsentForm(Executor backgroundExecutor, FormFactory presenter) {
        this.backgroundExecutor = backgroundExecutor;
        this.presenter = presenter;
    }

    // The template is at hand, so loading cannot fail; the loaded form is reported on the main thread.
    public void load(ConsentFormLoadCallback onLoaded, ConsentErrorCallback onError) {
        backgroundExecutor.execute(() -> ThreadUtils.mainHandler.post(() -> onLoaded.onConsentFormLoaded(this)));
    }

    public void show(Activity activity, PrivacyOptionsListener onDismissed) {
        presenter.present(onDismissed);
    }
}
