// Stand-in for the consent SDK's internal class that presents a form and stores the user's answer.
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public final class FormFactory {
    private final Provider uiExecutorProvider;
    private final Provider consentStoreProvider;

    // A form with a UI would use the others; this one needs only the UI executor and the store.
    public FormFactory(Provider applicationProvider, Provider contextProvider,
            Provider mainHandlerProvider, Provider uiExecutorProvider, Provider formProvider,
            Provider consentStoreProvider) {
        this.uiExecutorProvider = uiExecutorProvider;
        this.consentStoreProvider = consentStoreProvider;
    }

    // With no UI the user's answer is taken as given at once: consent is obtained, the form is
    // dismissed.
    void present(PrivacyOptionsListener onDismissed) {
        ((Executor) uiExecutorProvider.get()).execute(() -> {
            ((SharedPreferences) consentStoreProvider.get()).edit()
                    .putInt(ConsentInformationImpl.CONSENT_STATUS, ConsentInformationImpl.OBTAINED)
                    .apply();
            onDismissed.onConsentFormDismissed(null);
        });
    }
}
