// Stand-in for the consent SDK's internal class that supplies a built form's presenter.
package unnamed;

public final class BuildProviderFactory implements Provider {
    private final FormFactory formFactory;

    public BuildProviderFactory(Provider contextProvider, FormFactory formFactory) {
        this.formFactory = formFactory;
    }

    @Override
    public Object get() {
        return formFactory;
    }
}
