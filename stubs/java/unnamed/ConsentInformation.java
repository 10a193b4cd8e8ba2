// Stand-in for the consent SDK's internal interface of the consent state (ConsentInformationImpl).
package unnamed;

public interface ConsentInformation {
}
