/*
 * Declares no methods, so any class can implement it without adding code.
 */
package app.routing;

public interface RenderContext {
}
