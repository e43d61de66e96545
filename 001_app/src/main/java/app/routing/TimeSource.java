package app.routing;

public interface TimeSource {

    /**
     * @return the current time in milliseconds
     */
    long currentTimeMillis();
}
