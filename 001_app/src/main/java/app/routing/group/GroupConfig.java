/*
 * Declares no methods; public so RealizerConfig can hold one in groupConfig.
 */
package app.routing.group;

public interface GroupConfig {
}
