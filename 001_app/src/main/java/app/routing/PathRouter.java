package app.routing;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes the elements of the builders attached to it.
 */
public final class PathRouter {

    private final List builders = new ArrayList();

    public void attach(PathBuilder builder) {
        builders.add(builder);
        builder.router = this;
    }

    public void detach(PathBuilder builder) {
        builders.remove(builder);
        builder.router = null;
    }
}
