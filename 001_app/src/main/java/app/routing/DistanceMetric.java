/*
 * Declares no methods; a RoutingProfile keeps one in its distanceMetric field.
 */
package app.routing;

public interface DistanceMetric {
}
