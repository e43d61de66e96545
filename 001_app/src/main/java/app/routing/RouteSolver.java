/*
 * Declares no methods; a RoutingProfile keeps one in its routeSolver field.
 */
package app.routing;

public interface RouteSolver {
}
