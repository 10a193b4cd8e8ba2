// Stand-in for the consent SDK's internal class holding a request's debug and age settings.
package unnamed;

public final class TagSettings {
    public boolean tagForUnderAge;
    public int debugGeography;

    // The second argument is a merged-class tag; only 0 is used.
    public TagSettings(int debugGeography, int tag) {
        this.debugGeography = debugGeography;
    }
}
