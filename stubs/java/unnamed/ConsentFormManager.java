// Stand-in for the consent SDK's internal class that keeps a form's template and the loaded form.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormManager {
    // A consent server would set the template; there is none, so only a test sets it.
    public final AtomicReference<Object> formTemplateReference = new AtomicReference<>();
    public final AtomicReference<Object> consentFormReference = new AtomicReference<>();
    // ConsentInformationImpl reads the same loaded form under this name.
    public final AtomicReference<Object> formReference = consentFormReference;
    public final Executor backgroundExecutor;
    public final Provider builderComponentProvider;

    ConsentFormManager(Executor backgroundExecutor, Provider builderComponentProvider) {
        this.backgroundExecutor = backgroundExecutor;
        this.builderComponentProvider = builderComponentProvider;
    }
}
