// Stand-in for the consent SDK's internal class that supplies one object when asked.
package unnamed;

public interface Provider {
    Object get();
}
