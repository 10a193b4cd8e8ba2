// Stand-in for the consent SDK's internal class holding a consent info update's parameters.
package unnamed;

public final class ConsentRequestParameters {
    public boolean isTagForUnderAge;
    public String requestMetadata;
    public TagSettings tagSettings;
}
