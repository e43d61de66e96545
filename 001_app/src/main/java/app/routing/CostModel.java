/*
 * Declares no methods; a RoutingProfile keeps one in its costModel field.
 */
package app.routing;

public interface CostModel {
}
