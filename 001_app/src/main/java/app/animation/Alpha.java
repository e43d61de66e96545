/*
 * Holds a double that only app.animation code, such as Easing, can set.
 */
package app.animation;

/**
 * A value from 0 to 1.
 */
public class Alpha {

    private double value;

    public double getValue() {
        return value;
    }

    void setValue(double value) {
        this.value = value;
    }
}
