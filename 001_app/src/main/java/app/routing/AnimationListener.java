/*
 * Start and finish callbacks: element animations report a GraphElement, path morphs a PathBuilder.
 */
package app.routing;

public interface AnimationListener {

    void animationStarted(GraphElement element);

    void animationFinished(GraphElement element);

    void pathAnimationStarted(PathBuilder builder);

    void pathAnimationFinished(PathBuilder builder);
}
