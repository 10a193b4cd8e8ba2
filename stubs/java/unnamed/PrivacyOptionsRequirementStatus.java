// Stand-in for the consent SDK's internal class telling whether privacy options must be offered.
package unnamed;

public enum PrivacyOptionsRequirementStatus {
    UNKNOWN, NOT_REQUIRED, REQUIRED
}
