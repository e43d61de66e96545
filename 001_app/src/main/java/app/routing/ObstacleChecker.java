/*
 * Declares no methods; a RoutingProfile keeps one in its obstacleChecker field.
 */
package app.routing;

public interface ObstacleChecker {
}
