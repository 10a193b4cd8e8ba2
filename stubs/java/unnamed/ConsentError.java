// Stand-in for the consent SDK's internal class that describes a failed consent step.
package unnamed;

public final class ConsentError {
    public final int errorCode;
    public final String message;

    public ConsentError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
