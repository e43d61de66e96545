/*
 * Declares no methods; a RealizerConfig keeps one in its contentConfig field.
 */
package app.routing;

public interface ContentConfig {
}
