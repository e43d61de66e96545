package app.animation;

/**
 * Moves an Alpha from one value to another, slow at both ends.
 */
public class Easing {

    private final Alpha alpha;
    private final double from;
    private final double to;

    public Easing(Alpha alpha, double from, double to) {
        this.alpha = alpha;
        this.from = from;
        this.to = to;
    }

    /**
     * Sets the Alpha to the eased value at t, from 0 to 1.
     */
    public void setTime(double t) {
        alpha.setValue(from + (to - from) * t * t * (3 - 2 * t));
    }
}
