/*
 * Fades a graph element's color from the color it has when start is called to a fixed end color
 * over a timed duration. start captures the current color and builds an interpolator before the
 * base start runs. While the interpolator exists, update sets the color for the given time. stop
 * notifies the listener, drops the interpolator and sets the end color.
 */
package app.routing;

import java.awt.Color;

public final class ColorFadeAnimation extends TimedAnimation {

    private final Color endColor;
    private final GraphElement target;

    private ColorInterpolator interpolator;
    private Color startColor;

    private final AnimationListener listener;

    public ColorFadeAnimation(final GraphElement target, final Color endColor, final TimeSource timeSource, final long duration,
            final AnimationListener listener) {
        super(timeSource, duration);
        this.target = target;
        this.endColor = endColor;
        this.listener = listener;
    }

    public void start() {
        // The start color is read here rather than in the constructor, so the fade begins from the
        // color at start time.
        startColor = target.getColor();
        interpolator = ColorInterpolator.create(startColor, endColor);
        if (listener != null) {
            listener.animationStarted(target);
        }
        super.start();
    }

    public void update(final double time) {
        if (interpolator != null) {
            target.setColor(interpolator.colorAt(time));
        }
    }

    public void stop() {
        if (listener != null) {
            listener.animationFinished(target);
        }
        // With the interpolator cleared, any later update call leaves the color unchanged.
        interpolator = null;
        target.setColor(endColor);
        super.stop();
    }

    void restore() {
        // Before the first start, startColor is null.
        target.setColor(startColor);
    }
}
