/*
 * Package-private TurnPolicy implementation that declares no members of its own at all.
 */
package app.routing;

final class DefaultPathCalculator implements TurnPolicy {
}
