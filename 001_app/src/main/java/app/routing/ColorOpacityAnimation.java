/*
 * Changes only a graph element's alpha and keeps the RGB of the color captured at construction and
 * again at start. update sets the easing's time, then reads the opacity value as the alpha. hide
 * makes the element fully transparent but visible. restore puts back the captured color and
 * visibility.
 */
package app.routing;

import java.awt.Color;

public final class ColorOpacityAnimation extends TimedAnimation {

    private final GraphElement node;
    private final app.animation.Alpha opacity;
    private final app.animation.Easing easing;
    private final AnimationListener listener;

    private boolean visible;
    private Color startColor;

    public ColorOpacityAnimation(final GraphElement node, final app.animation.Alpha alpha,
            final app.animation.Easing easing, final TimeSource timeSource, final long duration,
            final AnimationListener listener) {
        super(timeSource, duration);
        this.node = node;
        this.opacity = alpha;
        this.easing = easing;
        this.listener = listener;
        this.startColor = node.getColor();
        this.visible = node.isVisible();
    }

    public void start() {
        startColor = node.getColor();
        visible = node.isVisible();
        if (listener != null) {
            listener.animationStarted(node);
        }
        super.start();
    }

    public void update(final double time) {
        easing.setTime(time);
        // The opacity value is scaled to 0–255 and truncated, so 0.5 gives 127. Color rejects
        // results outside 0–255, so the value must stay within 0..1.
        node.setColor(new Color(startColor.getRed(), startColor.getGreen(),
                startColor.getBlue(), (int) (opacity.getValue() * 255.0)));
    }

    public void stop() {
        if (listener != null) {
            listener.animationFinished(node);
        }
        super.stop();
    }

    void hide() {
        node.setColor(new Color(startColor.getRed(), startColor.getGreen(), startColor.getBlue(), 0));
        // Visibility becomes true even if the element was hidden, so only the zero alpha keeps it
        // unseen.
        node.setVisible(true);
    }

    void restore() {
        node.setColor(startColor);
        node.setVisible(visible);
    }
}
