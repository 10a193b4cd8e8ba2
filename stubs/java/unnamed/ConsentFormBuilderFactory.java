// Stand-in for the consent SDK's internal class that builds a consent form from its parts.
package unnamed;

import java.util.concurrent.Executor;

public final class ConsentFormBuilderFactory implements Provider {
    private final Provider backgroundExecutorProvider;
    private final Provider presenterProvider;

    // The form has no UI, so the application, context, store and template providers go unused.
    public ConsentFormBuilderFactory(Provider applicationProvider,
            Provider backgroundExecutorProvider, Provider contextProvider,
            Provider consentStoreProvider, Provider templateProvider, Provider presenterProvider) {
        this.backgroundExecutorProvider = backgroundExecutorProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        return new ConsentForm((Executor) backgroundExecutorProvider.get(),
                (FormFactory) presenterProvider.get());
    }
}
