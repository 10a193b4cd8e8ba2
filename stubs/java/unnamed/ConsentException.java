// Stand-in for the consent SDK's internal class that is a failed consent step as an exception.
package unnamed;

public final class ConsentException extends Exception {
    private final int code;

    public ConsentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ConsentError toConsentError() {
        return new ConsentError(code, getMessage());
    }
}
