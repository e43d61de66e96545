/*
 * Package-private BendHandler that adds no members of its own to it.
 */
package app.routing;

final class DefaultBendHandler implements BendHandler {
}
