/*
 * Declares no methods; a RealizerConfig keeps one in its proxyConfig field.
 */
package app.routing;

public interface ProxyConfig {
}
