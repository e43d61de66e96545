package app.routing;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Paints the path of an edge.
 */
public interface PathPainter {

    /**
     * Paints the given path in a way to reflect a selected edge.
     * @param edge the element the path belongs to
     * @param rc the render context
     * @param path the path to paint
     * @param g the drawable context
     * @param offscreen
     */
    void paintSelected(GraphElement edge, RenderContext rc, GeneralPath path, Graphics2D g, boolean offscreen);

    /**
     * Paints the given path in its regular look.
     * @param edge the element the path belongs to
     * @param rc the render context
     * @param path the path to paint
     * @param g the drawable context
     * @param offscreen
     */
    void paintNormal(GraphElement edge, RenderContext rc, GeneralPath path, Graphics2D g, boolean offscreen);
}
