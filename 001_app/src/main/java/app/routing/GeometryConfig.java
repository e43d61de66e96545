/*
 * Declares no methods; a RealizerConfig keeps one in its geometryConfig field.
 */
package app.routing;

public interface GeometryConfig {
}
