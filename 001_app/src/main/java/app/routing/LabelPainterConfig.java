/*
 * Declares no methods; a RealizerConfig keeps one in its labelPainterConfig field.
 */
package app.routing;

public interface LabelPainterConfig {
}
