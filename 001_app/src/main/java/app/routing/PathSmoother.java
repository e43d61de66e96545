/*
 * One-call hook on a RoutingContext; the tests see it run after the profile is set.
 */
package app.routing;

public interface PathSmoother {

    void apply(RoutingContext context);
}
