/*
 * Drives the three edge animations by hand: frameAt sets the clock field and plays one frame,
 * while the listener logs events and keeps the morph's scratch builder. Each test gets a fresh
 * pair of control points with one edge between their anchors, then checks colors, visibility, bend
 * counts and the order of events.
 */
package app.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.animation.Alpha;
import app.animation.Easing;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class AnimationTest {

    private long now;
    /**
     * Reads now on every call, so frameAt fixes the time each frame sees.
     */
    private final TimeSource clock = () -> now;
    private final List events = new ArrayList();
    private PathBuilder scratch;

    private final AnimationListener listener = new AnimationListener() {
        public void animationStarted(GraphElement element) {
            events.add("started");
        }

        public void animationFinished(GraphElement element) {
            events.add("finished");
        }

        public void pathAnimationStarted(PathBuilder builder) {
            // Kept so the morph test can inspect the builder handed over at morph start.
            scratch = builder;
            events.add("path started");
        }

        public void pathAnimationFinished(PathBuilder builder) {
            events.add("path finished");
        }
    };

    private final PathRouter router = new PathRouter();
    private final PathBuilder path = new PathBuilder();
    private final ControlPoint source = path.createPoint(0);
    private final ControlPoint target = path.createPoint(1);
    /**
     * The edge ends are the control points' live centers, so moving a center moves the edge.
     */
    private final GraphElement edge = path.createElement(path.connect(source.getAnchor(), target.getAnchor()));

    private boolean frameAt(TimedAnimation animation, long time) {
        now = time;
        return animation.playFrame();
    }

    /** An opacity animation from fully opaque to fully transparent over 100 ms. */
    private ColorOpacityAnimation fadeOut() {
        final Alpha alpha = new Alpha();
        return new ColorOpacityAnimation(edge, alpha, new Easing(alpha, 1, 0), clock, 100, listener);
    }

    @Test
    public void fadeRunsFromColorAtStartToEndColor() {
        final ColorFadeAnimation fade = new ColorFadeAnimation(edge, Color.RED, clock, 100, listener);
        // Set after construction but before start, and still the expected start color.
        edge.setColor(Color.BLUE);
        fade.start();

        assertTrue(frameAt(fade, 0));
        assertEquals(Color.BLUE, edge.getColor());
        assertTrue(frameAt(fade, 50));
        // Each changing channel is 127.5 halfway, which is expected as 128.
        assertEquals(new Color(128, 0, 128), edge.getColor());
        assertFalse(frameAt(fade, 100));
        assertEquals(Color.RED, edge.getColor());
        assertEquals(List.of("started", "finished"), events);
    }

    @Test
    public void fadeStoppedEarlyEndsOnEndColor() {
        final ColorFadeAnimation fade = new ColorFadeAnimation(edge, Color.RED, clock, 100, listener);
        fade.start();
        frameAt(fade, 10);
        // Stopping at 10 of 100 ms must jump to the end color and fire finished once.
        fade.stop();

        assertEquals(Color.RED, edge.getColor());
        assertFalse(frameAt(fade, 50));
        assertEquals(Color.RED, edge.getColor());
        assertEquals(List.of("started", "finished"), events);
    }

    @Test
    public void opacityFollowsEasingAndStopKeepsLastColor() {
        final ColorOpacityAnimation opacity = fadeOut();
        opacity.start();

        frameAt(opacity, 25);
        // At 0.25 the smoothstep is 0.0625 × 2.5 = 0.15625, so alpha is 0.84375, and 0.84375 × 255
        // ≈ 215.
        assertEquals(215, edge.getColor().getAlpha());
        frameAt(opacity, 50);
        // Halfway the smoothstep is exactly 0.5; 0.5 × 255 = 127.5 is expected as 127.
        assertEquals(new Color(0, 0, 0, 127), edge.getColor());
        opacity.stop();
        assertEquals(127, edge.getColor().getAlpha());
        assertEquals(List.of("started", "finished"), events);
    }

    @Test
    public void opacityHideAndRestore() {
        final ColorOpacityAnimation opacity = fadeOut();
        edge.setColor(Color.BLUE);
        edge.setVisible(false);
        opacity.start();

        // hide must clear alpha yet show the edge; restore must bring back the color and
        // visibility from before start.
        opacity.hide();
        assertEquals(new Color(0, 0, 255, 0), edge.getColor());
        assertTrue(edge.isVisible());
        opacity.restore();
        assertEquals(Color.BLUE, edge.getColor());
        assertFalse(edge.isVisible());
    }

    @Test
    public void morphMovesInnerPointsFromEndToStartPiece() {
        router.attach(path);
        target.setCenter(300, 0);
        edge.addPoint(100, 0);
        edge.addPoint(200, 0);
        final GraphElement style = path.connect(source.getAnchor(), target.getAnchor());
        final PolylineMorphAnimation morph = new PolylineMorphAnimation(edge, style, style, true, clock, 300,
                listener);
        // Per the asserts, start hides the edge and gives the listener a builder on the same
        // router, holding a start piece and an end piece.
        morph.start();

        assertFalse(edge.isVisible());
        assertSame(router, scratch.router);
        final GraphElement startPiece = (GraphElement) scratch.elements.get(0);
        final GraphElement endPiece = (GraphElement) scratch.elements.get(1);
        // Both bends sit in the end piece at time 0 and have moved to the start piece by 250 of
        // 300 ms.
        frameAt(morph, 0);
        assertEquals(0, startPiece.getSegmentCount());
        assertEquals(2, endPiece.getSegmentCount());
        frameAt(morph, 250);
        assertEquals(2, startPiece.getSegmentCount());
        assertEquals(0, endPiece.getSegmentCount());

        // The final frame shows the edge again, detaches the scratch builder and empties it.
        assertFalse(frameAt(morph, 300));
        assertTrue(edge.isVisible());
        assertNull(scratch.router);
        assertTrue(scratch.elements.isEmpty());
        assertEquals(List.of("path started", "path finished"), events);
    }
}
