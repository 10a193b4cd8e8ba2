/*
 * Ties an asynchronous signal result to a SignalSession. Success completes the session, and when
 * the COMPLETE_ON_TRANSFORM flag is on, the transform step completes it too and passes its value
 * through unchanged. On failure this class leaves the session untouched.
 */
package unnamed;

public final class SignalListener implements ValueTransform, CompletionCallback {
    public final SignalSession session;

    public SignalListener(SignalSession session) {
        this.session = session;
    }

    @Override
    public final Object apply(Object obj) {
        if ((Boolean) FeatureFlags.COMPLETE_ON_TRANSFORM.value()) {
            this.session.complete();
        }
        return obj;
    }

    @Override
    public final void onFailure(Throwable th) {
    }

    @Override
    public final void onSuccess(Object obj) {
        this.session.complete();
    }
}
