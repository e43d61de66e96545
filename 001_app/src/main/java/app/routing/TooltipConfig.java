/*
 * Declares no methods; a RealizerConfig keeps one in its tooltipConfig field.
 */
package app.routing;

public interface TooltipConfig {
}
