// Stand-in for the consent SDK's internal class that hears when a form is done, with its error.
package unnamed;

public interface PrivacyOptionsListener {
    void onConsentFormDismissed(ConsentError error);
}
