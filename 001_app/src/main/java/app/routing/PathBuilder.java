package app.routing;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds control points and the elements that connect them.
 */
public final class PathBuilder {

    private final List points = new ArrayList();
    final List elements = new ArrayList();
    PathRouter router;

    public ControlPoint createPoint(int index) {
        final ControlPoint point = new ControlPoint();
        points.add(index, point);
        return point;
    }

    public int getPointCount() {
        return points.size();
    }

    /**
     * @return an element that runs from the source anchor to the target anchor
     */
    public GraphElement connect(Point2D source, Point2D target) {
        return new GraphElement(source, target);
    }

    /**
     * Adds the given element to this builder.
     */
    public GraphElement createElement(GraphElement element) {
        element.builder = this;
        elements.add(element);
        return element;
    }
}
