package app.routing;

/**
 * An animation that runs for a given duration on the time of a TimeSource.
 */
public abstract class TimedAnimation {

    private final TimeSource timeSource;
    private final long duration;
    private long startTime;
    private boolean running;

    public TimedAnimation(final TimeSource timeSource, final long duration) {
        this.timeSource = timeSource;
        this.duration = duration;
    }

    public void start() {
        startTime = timeSource.currentTimeMillis();
        running = true;
    }

    /**
     * @param time the elapsed part of the duration, from 0 to 1
     */
    public abstract void update(double time);

    public void stop() {
        running = false;
    }

    /**
     * Plays one frame: updates the animation to the time of the time source, and stops it once its
     * duration has passed.
     *
     * @return whether the animation is still running
     */
    public boolean playFrame() {
        if (!running) {
            return false;
        }
        final long elapsed = timeSource.currentTimeMillis() - startTime;
        update(elapsed >= duration ? 1.0 : (double) elapsed / duration);
        if (elapsed >= duration) {
            stop();
        }
        return running;
    }
}
