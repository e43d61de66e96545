package app.routing;

/**
 * One bend point of a GraphElement.
 */
final class Segment {

    final double x;
    final double y;

    Segment(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
