// Stand-in for the consent SDK's internal class that takes a failed load or request, by tag.
package unnamed;

import java.util.function.Consumer;

public final class ConsentErrorCallback implements Consumer<ConsentError> {
    private final int tag;
    private final Object target;

    // Tag 24: the error goes to a PrivacyOptionsListener. Tag 25: a re-request of the
    // ConsentInformationImpl has ended.
    public ConsentErrorCallback(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    public void onFailure(ConsentError error) {
        if (tag == 24) {
            ((PrivacyOptionsListener) target).onConsentFormDismissed(error);
        } else {
            ((ConsentInformationImpl) target).setRequestInProgress(false);
        }
    }

    @Override
    public void accept(ConsentError error) {
        onFailure(error);
    }
}
