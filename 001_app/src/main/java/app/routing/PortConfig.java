/*
 * Declares no methods; a RealizerConfig keeps one in its portConfig field.
 */
package app.routing;

public interface PortConfig {
}
