/*
 * Declares no methods; a RealizerConfig keeps one in its bendConfig field.
 */
package app.routing;

public interface BendConfig {
}
