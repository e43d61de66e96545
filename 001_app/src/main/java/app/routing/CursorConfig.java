/*
 * Sets up a NodeRealizer in one call, so a lambda can implement it.
 */
package app.routing;

public interface CursorConfig {

    void apply(NodeRealizer realizer);
}
