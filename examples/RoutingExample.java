/*
 * Runs the routing pieces end to end and prints what they produce. It registers two node
 * configurations and applies both to one realizer, then registers and activates a smoothing
 * profile. Next it builds an edge with two bends and plays a fade, an opacity and a morph
 * animation on it, each with its own hand-stepped clock. Last it prints two dates from
 * DateFactory.
 */
import app.animation.Alpha;
import app.animation.Easing;
import app.routing.AnimationListener;
import app.routing.ColorFadeAnimation;
import app.routing.ColorOpacityAnimation;
import app.routing.ControlPoint;
import app.routing.CursorConfig;
import app.routing.FillConfig;
import app.routing.GraphElement;
import app.routing.NodeRealizer;
import app.routing.NodeRealizerRegistry;
import app.routing.PathBuilder;
import app.routing.PathRouter;
import app.routing.PathSmoother;
import app.routing.PolylineMorphAnimation;
import app.routing.ProfileRegistry;
import app.routing.RegistryBuilder;
import app.routing.RoutingContext;
import app.routing.TimeSource;
import app.routing.TimedAnimation;
import com.intellij.legacy.cipher.DateFactory;
import java.awt.Color;
import java.awt.Cursor;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

/** Builds both registries, plays the three animations frame by frame and asks DateFactory for a date. */
public class RoutingExample {

    /** A clock of its own for each animation, moved on by hand. */
    static class Clock implements TimeSource {
        /**
         * Changes only when play steps it, so frame times are exact multiples of the step.
         */
        long now;

        public long currentTimeMillis() {
            return now;
        }
    }

    /**
     * Starts the animation, then plays frames until one reports not running; the finishing frame
     * still prints, and the clock moves on by step after every frame. For 100 ms in 50 ms steps,
     * frames run at 0, 50 and 100.
     */
    static void play(String label, TimedAnimation animation, Clock clock, long step, Runnable print) {
        animation.start();
        boolean running = true;
        while (running) {
            running = animation.playFrame();
            System.out.print(label + " t=" + clock.now + ": ");
            print.run();
            clock.now += step;
        }
    }

    public static void main(String[] args) {
        final RegistryBuilder builder = new RegistryBuilder();

        // node configurations
        final NodeRealizerRegistry realizers = builder.createNodeRealizerRegistry();
        final Map plain = realizers.createMap();
        plain.put(FillConfig.class, new FillConfig() { });
        realizers.register("plain", plain);
        final Map linked = realizers.createMap();
        // The cast gives the lambda a target type, since put on the raw Map takes Object.
        linked.put(CursorConfig.class, (CursorConfig) r -> r.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)));
        realizers.register("link", linked);
        final NodeRealizer realizer = new NodeRealizer();
        // Applying plain and then link makes the printed name and cursor show the switch.
        realizers.setConfiguration(realizer, "plain");
        System.out.println("realizer: " + realizer.getName() + ", cursor " + realizer.getCursor().getName());
        realizers.setConfiguration(realizer, "link");
        System.out.println("realizer: " + realizer.getName() + ", cursor " + realizer.getCursor().getName());
        System.out.println("node configurations: " + realizers.getConfigNames());

        // routing profile
        final ProfileRegistry profiles = builder.createProfileRegistry();
        final Map handlers = profiles.createHandlerMap();
        final PathSmoother smoother = c -> System.out.println("smoother applied, profile set: " + (c.getProfile() != null));
        handlers.put(PathSmoother.class, smoother);
        profiles.register("smooth", handlers);
        // Identity check: getHandler should give back the very instance registered.
        System.out.println("smoother found: " + (profiles.getHandler("smooth", PathSmoother.class) == smoother));
        final RoutingContext context = new RoutingContext();
        profiles.activate(context, "smooth");
        System.out.println("routing profiles: " + profiles.getProfileNames());

        // an element and an edge with two bends
        final PathRouter router = new PathRouter();
        final PathBuilder path = new PathBuilder();
        // The morph test expects the morph's scratch builder on this same router.
        router.attach(path);
        final ControlPoint source = path.createPoint(0);
        final ControlPoint target = path.createPoint(1);
        target.setCenter(300, 0);
        final GraphElement edge = path.createElement(path.connect(source.getAnchor(), target.getAnchor()));
        // With the source at (0,0), the edge runs 300 along x through bends at 100 and 200.
        edge.addPoint(100, 0);
        edge.addPoint(200, 0);

        final AnimationListener listener = new AnimationListener() {
            public void animationStarted(GraphElement element) {
                System.out.println("started");
            }

            public void animationFinished(GraphElement element) {
                System.out.println("finished");
            }

            public void pathAnimationStarted(PathBuilder builder) {
                System.out.println("morph started");
            }

            public void pathAnimationFinished(PathBuilder builder) {
                System.out.println("morph finished");
            }
        };

        // A fresh clock at 0 for each animation, since start reads the time from its own clock.
        final Clock fadeClock = new Clock();
        // Frames at 0, 50 and 100 ms; the last one leaves the edge red.
        play("fade", new ColorFadeAnimation(edge, Color.RED, fadeClock, 100, listener), fadeClock, 50,
                () -> System.out.println(edge.getColor()));

        final Clock opacityClock = new Clock();
        final Alpha alpha = new Alpha();
        // Frames at 0, 50 and 100 ms; alpha eases from 1 to 0 and is exactly 0.5 halfway.
        play("opacity", new ColorOpacityAnimation(edge, alpha, new Easing(alpha, 1, 0), opacityClock, 100, listener),
                opacityClock, 50, () -> System.out.println("alpha " + edge.getColor().getAlpha()));

        final Clock morphClock = new Clock();
        // A plain element on the same anchors, passed in both style positions of the morph.
        final GraphElement style = path.connect(source.getAnchor(), target.getAnchor());
        // 300 ms in 100 ms steps gives four frames; the edge stays hidden while the morph runs and
        // is shown again on the last.
        play("morph", new PolylineMorphAnimation(edge, style, style, true, morphClock, 300, listener), morphClock, 100,
                () -> System.out.println("edge visible " + edge.isVisible()));

        // For this zone the calendar form gives local midnight, an hour before midnight UTC in
        // winter.
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"));
        System.out.println("date (hash): " + DateFactory.dateOf(2026, Calendar.DECEMBER, 17, 0L).toInstant());
        System.out.println("date (calendar): " + DateFactory.dateOf(2026, Calendar.DECEMBER, 17, calendar).toInstant());
    }
}
