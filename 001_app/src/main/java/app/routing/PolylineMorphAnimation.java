package app.routing;

import java.awt.geom.GeneralPath;

public final class PolylineMorphAnimation extends EdgeAnimation {

    private final ControlPoint[] handles;
    private GraphElement[] segments;
    private final GraphElement sourceCopy;
    private final GraphElement targetCopy;
    private final GraphElement sourceEdge;
    private final AnimationListener listener;
    private final PathBuilder scratch;
    private final int startIndex;
    private final int endIndex;
    private final boolean useSource;
    private boolean wasVisible;
    private PathRouter router;
    private int steps;

    private static final int SEGMENT_COUNT = 2;

    /**
     * Creates an animation that morphs the path of the given sourceEdge into
     * two scratch segments styled like the provided helper elements.
     *
     * @param sourceEdge      the graph element to morph
     * @param tempSourceArrow helper whose copy styles the start segment
     * @param tempTargetArrow helper whose copy styles the end segment
     * @param fromSource      determines the direction of the morph
     * @param timeSource      the time source to use
     * @param duration        the duration of the animation
     * @param listener        if non-null, the listener to invoke on start and stop
     */
    public PolylineMorphAnimation(final GraphElement sourceEdge, final GraphElement tempSourceArrow,
            final GraphElement tempTargetArrow, final boolean fromSource, final TimeSource timeSource,
            final long duration, final AnimationListener listener) {
        super(null, !fromSource, new PathState(null), Timing.DEFAULT, timeSource, duration);
        this.sourceEdge = sourceEdge;
        this.sourceCopy = tempSourceArrow.createCopy();
        this.targetCopy = tempTargetArrow.createCopy();
        this.listener = listener;
        this.scratch = new PathBuilder();
        this.useSource = fromSource;
        // Index 0 is the source end, index 1 the target end, and index 2 the center handle.
        this.startIndex = this.useSource ? 0 : 1;
        this.endIndex = this.useSource ? 1 : 0;
        this.handles = new ControlPoint[3];
        for (int i = 0; i < handles.length; i++) {
            handles[i] = scratch.createPoint(scratch.getPointCount());
            handles[i].setSize(1.0, 1.0);
        }
        // the center handle joins the start and end segments
        state.add(handles[2]);
        segments = new GraphElement[SEGMENT_COUNT];
        // Start segment: start handle to center handle. End segment: center handle to end handle.
        // Swapping startIndex and endIndex reverses the morph direction.
        segments[startIndex] = scratch.createElement(scratch.connect(handles[startIndex].getAnchor(), handles[2]
                .getAnchor()));
        segments[endIndex] = scratch.createElement(scratch.connect(handles[2].getAnchor(), handles[endIndex]
                .getAnchor()));
    }

    protected GeneralPath computePath() {
        if (sourceEdge.getSourceArrow() == ArrowType.NONE
                && sourceEdge.getTargetArrow() == ArrowType.NONE) {
            path = sourceEdge.getPath();
        } else {
            final ArrowType sourceArrow = sourceEdge.getSourceArrow();
            final ArrowType targetArrow = sourceEdge.getTargetArrow();
            // The arrows are cleared only while the path is fetched, so the path excludes them,
            // and are then put back. The order must stay as it is, or the element keeps the
            // cleared arrows.
            sourceEdge.setSourceArrow(ArrowType.NONE);
            sourceEdge.setTargetArrow(ArrowType.NONE);
            path = sourceEdge.getPath();
            sourceEdge.setSourceArrow(sourceArrow);
            sourceEdge.setTargetArrow(targetArrow);
        }
        return path;
    }

    public void start() {
        final GeneralPath sourcePath = computePath();

        // bail out on degenerate cases
        if (sourcePath.getCurrentPoint() == null) {
            return;
        }

        wasVisible = sourceEdge.isVisible();

        // hide the original element while the morph is shown
        if (wasVisible) {
            sourceEdge.setVisible(false);
        }

        // reverse the arrows of both copies when morphing the other way
        if (!useSource) {
            ArrowType tmp = sourceCopy.getSourceArrow();
            sourceCopy.setSourceArrow(sourceCopy.getTargetArrow());
            sourceCopy.setTargetArrow(tmp);
            tmp = targetCopy.getSourceArrow();
            targetCopy.setSourceArrow(targetCopy.getTargetArrow());
            targetCopy.setTargetArrow(tmp);
        }

        // initialize scratch segments with relevant portions of the copied
        // objects
        copyState(sourceCopy, segments[startIndex]);
        copyState(targetCopy, segments[endIndex]);

        // This runs before the handles are placed, which read points.
        super.start();

        // place the end handles on the first and last path points
        handles[startIndex].setCenter(points[0].getX(), points[0].getY());
        handles[endIndex].setCenter(points[points.length - 1].getX(),
                points[points.length - 1].getY());
        // the center starts on the start handle
        handles[2].setCenter(handles[startIndex].getCenterX(),
                handles[startIndex].getCenterY());

        // add the interior path points to the end segment
        for (int i = 1, end = points.length - 1; i < end; ++i) {
            segments[endIndex].addPoint(points[i].getX(), points[i].getY());
        }

        // reset the step counter and attach the scratch path
        steps = 0;
        router = sourceEdge.getRouter();
        router.attach(scratch);

        if (listener != null) {
            listener.pathAnimationStarted(scratch);
        }
    }

    public void update(final double time) {
        if (points == null) {
            return;
        }

        // interpolate control points
        super.update(time);

        // move pieces from the end segment to the start segment
        if (time < 1) {
            // steps counts the pieces already moved, so each piece moves once, even when several
            // steps are due in a single update.
            while (steps < stepCount) {
                final int i = segments[endIndex].getSegmentIndex(0);
                final Segment s = segments[endIndex].removeSegment(i);
                segments[startIndex].insertSegment(s,
                        segments[startIndex].getEndIndex(), 0);
                ++steps;
            }
        } else {
            // At time 1 or later, every piece that is left moves, so the whole path ends up in the
            // start segment.
            while (segments[endIndex].getSegmentCount() > 0) {
                final int i = segments[endIndex].getSegmentIndex(0);
                final Segment s = segments[endIndex].removeSegment(i);
                segments[startIndex].insertSegment(s,
                        segments[startIndex].getEndIndex(), 0);
            }
        }

    }

    public void stop() {
        if (points == null) {
            super.stop();
            return;
        }

        // Restores the visibility that was recorded in start, before the scratch path is detached
        // and disposed.
        sourceEdge.setVisible(wasVisible);
        if (listener != null) {
            listener.pathAnimationFinished(scratch);
        }
        router.detach(scratch);
        router = null;
        for (int i = 0; i < segments.length; i++) {
            segments[i].dispose();
        }
        super.stop();
    }

    /**
     * Copies the relevant bits of state from the source to the target.
     */
    private static void copyState(final GraphElement source, final GraphElement target) {
        target.setColor(source.getColor());
        target.setStroke(source.getStroke());
        target.setSourceArrow(source.getSourceArrow());
        target.setTargetArrow(source.getTargetArrow());
        target.setVisible(source.isVisible());
        target.setLineStyle(source.getLineStyle());
    }


}
