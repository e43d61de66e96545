/*
 * Declares no methods; a RoutingProfile keeps one in its routeCache field.
 */
package app.routing;

public interface RouteCache {
}
