// Stand-in for the consent SDK's internal class that keeps the consent state and its requests.
package unnamed;

import android.content.SharedPreferences;

public final class ConsentInformationImpl implements ConsentInformation {
    // Keys of the consent store. Consent status: 0 unknown, 1 not required, 2 required, 3 obtained.
    static final String CONSENT_STATUS = "consent_status";
    static final String PRIVACY_OPTIONS = "privacy_options_requirement_status";
    static final int NOT_REQUIRED = 1;
    static final int OBTAINED = 3;
    public final Object infoUpdateLock = new Object();
    public final Object requestLock = new Object();
    public boolean infoUpdateRequested;
    public boolean requestInProgress;
    public ConsentRequestParameters requestParameters;
    public final ConsentRequestExecutor requestExecutor;
    public final ConsentFormManager formLoader;
    private final SharedPreferences store;

    ConsentInformationImpl(ConsentRequestExecutor requestExecutor, ConsentFormManager formLoader,
            SharedPreferences store) {
        this.requestExecutor = requestExecutor;
        this.formLoader = formLoader;
        this.store = store;
    }

    public boolean canRequestAds() {
        int status = store.getInt(CONSENT_STATUS, 0);
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.valueOf(store.getString(PRIVACY_OPTIONS, "UNKNOWN"));
    }

    public boolean isInfoUpdateRequested() {
        synchronized (infoUpdateLock) {
            return infoUpdateRequested;
        }
    }

    public void setRequestInProgress(boolean inProgress) {
        synchronized (requestLock) {
            requestInProgress = inProgress;
        }
    }

    public boolean isConsentFormAvailable() {
        return formLoader.formTemplateReference.get() != null;
    }
}
