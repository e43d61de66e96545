/*
 * Declares no methods; a RealizerConfig keeps one in its selectionConfig field.
 */
package app.routing;

public interface SelectionConfig {
}
