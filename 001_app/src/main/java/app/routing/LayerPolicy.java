/*
 * Declares no methods; a RoutingProfile keeps one in its layerPolicy field.
 */
package app.routing;

public interface LayerPolicy {
}
