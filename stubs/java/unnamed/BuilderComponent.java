// Stand-in for the consent SDK's internal class that gives a form's builder the SDK's component.
package unnamed;

public final class BuilderComponent {
    public final ConsentComponent component;

    public BuilderComponent(ConsentComponent component) {
        this.component = component;
    }
}
