/*
 * Declares no methods; a RealizerConfig keeps one in its edgeLabelConfig field.
 */
package app.routing;

public interface EdgeLabelConfig {
}
