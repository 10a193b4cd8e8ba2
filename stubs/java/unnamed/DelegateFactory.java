// Stand-in for the consent SDK's internal class that supplies what a provider set later supplies.
package unnamed;

public final class DelegateFactory implements Provider {
    public Provider delegate;

    @Override
    public Object get() {
        return delegate.get();
    }
}
