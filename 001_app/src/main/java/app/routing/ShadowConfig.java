/*
 * Declares no methods; a RealizerConfig keeps one in its shadowConfig field.
 */
package app.routing;

public interface ShadowConfig {
}
