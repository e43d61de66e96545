/*
 * Declares no methods; a RealizerConfig keeps one in its arrowConfig field.
 */
package app.routing;

public interface ArrowConfig {
}
