/*
 * Declares no methods; a RoutingProfile keeps one in its pathValidator field.
 */
package app.routing;

public interface PathValidator {
}
