package app.routing;

/**
 * Maps the time of an animation, from 0 to 1, onto its progress.
 */
public interface Timing {

    Timing DEFAULT = time -> time;

    double progress(double time);
}
