// Stand-in for the consent SDK's internal class that is a provider or a success callback by tag.
package unnamed;

public final class SwitchingCallback implements Provider, Runnable {
    private final Object target;

    // Tag 21: a provider of the form's context, taken from the application provider.
    // Tag 22: the success callback of a re-requested update of the ConsentInformationImpl.
    public SwitchingCallback(int tag, Object target) {
        this.target = target;
    }

    @Override
    public Object get() {
        return ((Provider) target).get();
    }

    @Override
    public void run() {
        ((ConsentInformationImpl) target).setRequestInProgress(false);
    }
}
