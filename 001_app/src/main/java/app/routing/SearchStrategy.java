/*
 * Declares no methods; a RoutingProfile keeps one in its searchStrategy field.
 */
package app.routing;

public interface SearchStrategy {
}
