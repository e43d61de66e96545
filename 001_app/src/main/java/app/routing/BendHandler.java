/*
 * Declares no methods; DefaultBendHandler implements it and RoutingProfile holds one.
 */
package app.routing;

public interface BendHandler {
}
