// Stand-in for the consent SDK's internal class that answers a privacy options call when no form shows.
package unnamed;

public final class PrivacyOptionsResultRunnable implements Runnable {
    // By code: 0 no consent information, 1 no form loaded, 2 not required, 3 no form to show.
    private static final String[] MESSAGES = {"No consent information is available.",
            "No privacy options form is loaded.", "Privacy options are not required.",
            "No privacy options form is available."};
    private final PrivacyOptionsListener listener;
    private final int code;

    public PrivacyOptionsResultRunnable(PrivacyOptionsListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(new ConsentError(3, MESSAGES[code]));
    }
}
