/*
 * Declares no methods; a RealizerConfig keeps one in its nodeLabelConfig field.
 */
package app.routing;

public interface NodeLabelConfig {
}
