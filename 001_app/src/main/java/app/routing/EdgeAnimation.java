/*
 * Moves every control point of the shared PathState to one spot on an element's path. start
 * flattens the path into a point array, reversed if asked, and resets stepCount; each update turns
 * Timing progress into a distance along that polyline and interpolates inside the piece it lands
 * in. stop nulls points, so update may run only between start and stop.
 */
package app.routing;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Moves control points along the path of an element.
 */
public abstract class EdgeAnimation extends TimedAnimation {

    private final GraphElement element;
    private final boolean reverse;
    private final Timing timing;
    protected final PathState state;
    protected GeneralPath path;
    /** The points of path, last to first when reverse; null while not running. */
    protected Point2D[] points;
    /** The number of inner points that the control points have passed. */
    protected int stepCount;

    EdgeAnimation(final GraphElement element, final boolean reverse, final PathState state, final Timing timing,
            final TimeSource timeSource, final long duration) {
        super(timeSource, duration);
        this.element = element;
        this.reverse = reverse;
        this.state = state;
        this.timing = timing;
    }

    protected GeneralPath computePath() {
        return element.getPath();
    }

    public void start() {
        path = computePath();
        final List list = new ArrayList();
        final double[] coords = new double[6];
        // Flatness 1.0 splits curves into straight pieces; coords 0 and 1 hold each piece's end
        // point, and SEG_CLOSE carries none, so it is skipped.
        for (PathIterator it = path.getPathIterator(null, 1.0); !it.isDone(); it.next()) {
            if (it.currentSegment(coords) != PathIterator.SEG_CLOSE) {
                list.add(new Point2D.Double(coords[0], coords[1]));
            }
        }
        if (reverse) {
            Collections.reverse(list);
        }
        points = (Point2D[]) list.toArray(new Point2D[list.size()]);
        stepCount = 0;
        super.start();
    }

    public void update(final double time) {
        double left = timing.progress(time) * length();
        int i = 1;
        // Subtract whole pieces while the leftover covers them, never passing the last piece.
        // Example: x at 0, 100, 200, 300 and progress 5/6 give 250; two pieces go, i ends at 3,
        // stepCount is 2, f is 0.5, x is 250.
        while (i < points.length - 1 && left >= points[i - 1].distance(points[i])) {
            left -= points[i - 1].distance(points[i]);
            i++;
        }
        stepCount = i - 1;
        final Point2D from = points[i - 1];
        final Point2D to = points[Math.min(i, points.length - 1)];
        final double piece = from.distance(to);
        // A zero-length piece gives f 0 instead of dividing by zero; min caps any overshoot at the
        // piece end.
        final double f = piece == 0 ? 0 : Math.min(1, left / piece);
        for (int j = 0; j < state.controlPoints.size(); j++) {
            ((ControlPoint) state.controlPoints.get(j)).setCenter(from.getX() + (to.getX() - from.getX()) * f,
                    from.getY() + (to.getY() - from.getY()) * f);
        }
    }

    public void stop() {
        points = null;
        super.stop();
    }

    private double length() {
        double length = 0;
        for (int i = 1; i < points.length; i++) {
            length += points[i - 1].distance(points[i]);
        }
        return length;
    }
}
