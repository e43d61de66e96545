/*
 * Declares no methods; a RoutingProfile keeps one in its routeConstraint field.
 */
package app.routing;

public interface RouteConstraint {
}
