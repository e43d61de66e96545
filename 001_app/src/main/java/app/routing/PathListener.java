/*
 * Declares no methods; a RoutingProfile keeps one in its pathListener field.
 */
package app.routing;

public interface PathListener {
}
