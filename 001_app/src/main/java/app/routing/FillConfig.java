/*
 * Declares no methods; a RealizerConfig keeps one in its fillConfig field.
 */
package app.routing;

public interface FillConfig {
}
