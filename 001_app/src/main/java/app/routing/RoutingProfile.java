/*
 * Named bundle of routing handlers: name is final and set by the package-private constructor, and
 * every handler field starts null and is visible to the package. A RoutingContext holds the active
 * profile, and the tests read its name after activation.
 */
package app.routing;

/**
 * The handlers registered under one name in a ProfileRegistry.
 */
public final class RoutingProfile {

    final String name;
    ObstacleChecker obstacleChecker;
    CostModel costModel;
    PathPainter pathPainter;
    PathListener pathListener;
    RouteCache routeCache;
    TurnPolicy turnPolicy;
    LayerPolicy layerPolicy;
    RouteConstraint routeConstraint;
    RouteSolver routeSolver;
    SearchStrategy searchStrategy;
    BendHandler bendHandler;
    DistanceMetric distanceMetric;
    PathValidator pathValidator;
    PathSmoother pathSmoother;
    RouteObserver routeObserver;
    PathCalculator pathCalculator;

    RoutingProfile(String name) {
        this.name = name;
    }
}
