package app.routing;

import java.util.ArrayList;
import java.util.List;

/**
 * The control points that an EdgeAnimation moves along its path.
 */
final class PathState {

    final List controlPoints = new ArrayList();

    PathState(final ControlPoint point) {
        if (point != null) {
            controlPoints.add(point);
        }
    }

    void add(final ControlPoint point) {
        controlPoints.add(point);
    }
}
