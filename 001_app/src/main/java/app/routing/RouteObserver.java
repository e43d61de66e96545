/*
 * Declares no methods; a RoutingProfile keeps one in its routeObserver field.
 */
package app.routing;

public interface RouteObserver {
}
