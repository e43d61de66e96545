package app.routing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A drawn edge that runs from a source anchor through its bends to a target anchor.
 */
public final class GraphElement {

    private final Point2D source;
    private final Point2D target;
    private final List bends = new ArrayList();
    PathBuilder builder;

    private Color color = Color.BLACK;
    private boolean visible = true;
    private Stroke stroke = new BasicStroke();
    private int lineStyle;
    private ArrowType sourceArrow = ArrowType.NONE;
    private ArrowType targetArrow = ArrowType.NONE;

    GraphElement(Point2D source, Point2D target) {
        this.source = source;
        this.target = target;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Stroke getStroke() {
        return stroke;
    }

    public void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public ArrowType getSourceArrow() {
        return sourceArrow;
    }

    public void setSourceArrow(ArrowType sourceArrow) {
        this.sourceArrow = sourceArrow;
    }

    public ArrowType getTargetArrow() {
        return targetArrow;
    }

    public void setTargetArrow(ArrowType targetArrow) {
        this.targetArrow = targetArrow;
    }

    /**
     * @return a new element between the same anchors with the look of this one, without its bends
     */
    public GraphElement createCopy() {
        final GraphElement copy = new GraphElement(source, target);
        copy.color = color;
        copy.visible = visible;
        copy.stroke = stroke;
        copy.lineStyle = lineStyle;
        copy.sourceArrow = sourceArrow;
        copy.targetArrow = targetArrow;
        return copy;
    }

    public GeneralPath getPath() {
        final GeneralPath path = new GeneralPath();
        path.moveTo(source.getX(), source.getY());
        for (int i = 0; i < bends.size(); i++) {
            final Segment bend = (Segment) bends.get(i);
            path.lineTo(bend.x, bend.y);
        }
        path.lineTo(target.getX(), target.getY());
        return path;
    }

    /**
     * @return the router that this element's builder is attached to, or null
     */
    public PathRouter getRouter() {
        return builder == null ? null : builder.router;
    }

    public void addPoint(double x, double y) {
        bends.add(new Segment(x, y));
    }

    public int getSegmentCount() {
        return bends.size();
    }

    /**
     * @return the list index of the n-th bend
     */
    int getSegmentIndex(int n) {
        return n;
    }

    Segment removeSegment(int index) {
        return (Segment) bends.remove(index);
    }

    /**
     * @return the index after the last bend
     */
    int getEndIndex() {
        return bends.size();
    }

    void insertSegment(Segment segment, int index, int offset) {
        bends.add(index + offset, segment);
    }

    /**
     * Takes this element out of its builder and drops its bends.
     */
    public void dispose() {
        if (builder != null) {
            builder.elements.remove(this);
            builder = null;
        }
        bends.clear();
    }
}
