// Stand-in for the consent SDK's internal class that ends a shown form's turn in its manager (tag 17).
package unnamed;

public final class ConsentCallbackRunnable implements Runnable {
    private final ConsentFormManager manager;

    // 17 is the only tag used: a shown form is used up, so the manager lets it go.
    public ConsentCallbackRunnable(int tag, ConsentFormManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.consentFormReference.set(null);
    }
}
