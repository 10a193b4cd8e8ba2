// Stand-in for the consent SDK's internal class that makes a provider keep its first answer.
package unnamed;

public final class Providers {
    public static Provider cached(Provider provider) {
        return new Provider() {
            private Object value;

            @Override
            public synchronized Object get() {
                if (value == null) {
                    value = provider.get();
                }
                return value;
            }
        };
    }
}
