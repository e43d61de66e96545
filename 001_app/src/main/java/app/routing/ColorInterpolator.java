/*
 * Blends two colors channel by channel: colorAt(t) gives each of red, green, blue and alpha as
 * from plus (to minus from) times t, rounded. At t 0.5, blue (0,0,255) to red (255,0,0) gives
 * (128,0,128).
 */
package app.routing;

import java.awt.Color;

/**
 * Interpolates each of red, green, blue and alpha linearly between two colors.
 */
final class ColorInterpolator {

    private final Color from;
    private final Color to;

    private ColorInterpolator(final Color from, final Color to) {
        this.from = from;
        this.to = to;
    }

    static ColorInterpolator create(final Color from, final Color to) {
        return new ColorInterpolator(from, to);
    }

    Color colorAt(final double t) {
        return new Color(channel(from.getRed(), to.getRed(), t), channel(from.getGreen(), to.getGreen(), t),
                channel(from.getBlue(), to.getBlue(), t), channel(from.getAlpha(), to.getAlpha(), t));
    }

    /**
     * Keep t within 0 to 1, or a channel can leave 0 to 255 and the Color constructor throws.
     */
    private static int channel(final int from, final int to, final double t) {
        return (int) Math.round(from + (to - from) * t);
    }
}
