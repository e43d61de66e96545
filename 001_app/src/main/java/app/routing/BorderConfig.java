/*
 * Declares no methods; a RealizerConfig keeps one in its borderConfig field.
 */
package app.routing;

public interface BorderConfig {
}
