// Stand-in for the consent SDK's internal class of a form's template, which a consent server serves.
package unnamed;

public final class ConsentFormTemplate {
}
