/*
 * Declares no methods; a RoutingProfile keeps one in its pathCalculator field.
 */
package app.routing;

public interface PathCalculator {
}
