package app.routing;

import java.awt.geom.Point2D;

/**
 * A handle with a center and a size. The elements connected to its anchor follow it when the center moves.
 */
public final class ControlPoint {

    static boolean active;

    private final Point2D.Double center = new Point2D.Double();
    private double width;
    private double height;

    ControlPoint() {
    }

    void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public void setCenter(double x, double y) {
        center.setLocation(x, y);
    }

    public double getCenterX() {
        return center.getX();
    }

    public double getCenterY() {
        return center.getY();
    }

    /**
     * @return the live center, which the elements connected to this handle run from or to
     */
    public Point2D getAnchor() {
        return center;
    }
}
