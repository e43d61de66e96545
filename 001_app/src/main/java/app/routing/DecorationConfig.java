/*
 * Declares no methods; a RealizerConfig keeps one in its decorationConfig field.
 */
package app.routing;

public interface DecorationConfig {
}
