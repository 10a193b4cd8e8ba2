// Stand-in for the consent SDK's internal class that supplies a value it was given (tag 27).
package unnamed;

public final class ValueProvider implements Provider {
    private final Object value;

    // 27 is the only tag used: the value is given back as it is.
    public ValueProvider(int tag, Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
