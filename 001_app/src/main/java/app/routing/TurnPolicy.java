/*
 * Declares no methods; RoutingProfile holds one and DefaultPathCalculator implements it.
 */
package app.routing;

public interface TurnPolicy {
}
