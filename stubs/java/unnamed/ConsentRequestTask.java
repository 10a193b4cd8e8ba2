// Stand-in for the consent SDK's internal class of one consent info update, run off the main thread.
package unnamed;

import android.app.Activity;

import java.util.function.Consumer;

public final class ConsentRequestTask implements Runnable {
    private final ConsentRequestExecutor requestExecutor;
    private final Runnable onSuccess;
    private final Consumer<ConsentError> onFailure;

    public ConsentRequestTask(ConsentRequestExecutor requestExecutor, Activity activity,
            ConsentRequestParameters params, Runnable onSuccess, Consumer<ConsentError> onFailure) {
        this.requestExecutor = requestExecutor;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    // There is no consent server: consent and privacy options are found not required. The result
    // is stored, then reported on the main thread.
    @Override
    public void run() {
        boolean stored = requestExecutor.store.edit()
                .putInt(ConsentInformationImpl.CONSENT_STATUS, ConsentInformationImpl.NOT_REQUIRED)
                .putString(ConsentInformationImpl.PRIVACY_OPTIONS,
                        PrivacyOptionsRequirementStatus.NOT_REQUIRED.name())
                .commit();
        if (stored) {
            ThreadUtils.mainHandler.post(onSuccess);
        } else {
            ThreadUtils.mainHandler.post(() ->
                    onFailure.accept(new ConsentError(1, "The consent state could not be stored.")));
        }
    }
}
