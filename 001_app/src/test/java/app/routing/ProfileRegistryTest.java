/*
 * Checks ProfileRegistry: registering a handler map, looking handlers up by type, activating a
 * profile on a RoutingContext, refusing maps that lack a TurnPolicy or a BendHandler, and
 * unregistering.
 */
package app.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ProfileRegistryTest {

    private final ProfileRegistry registry = new RegistryBuilder().createProfileRegistry();
    private final List events = new ArrayList();

    /** Records each refresh, after the smoother's own entry. */
    private final RoutingContext context = new RoutingContext() {
        public void repaint() {
            events.add("repaint");
        }
    };

    /**
     * Logs whether the context already has a profile, so the event order proves the profile is set
     * before smoothing.
     */
    private final PathSmoother smoother = c -> events.add("smooth " + (c.getProfile() != null));

    @Test
    public void activateSetsProfileRunsSmootherThenRefreshesOnce() {
        // A fresh handler map registers without error, so it already holds what register requires.
        final Map map = registry.createHandlerMap();
        map.put(PathSmoother.class, smoother);
        registry.register("smooth", map);
        assertSame(smoother, registry.getHandler("smooth", PathSmoother.class));

        registry.activate(context, "smooth");
        assertEquals("smooth", context.getProfile().name);
        assertEquals(List.of("smooth true", "repaint"), events);

        // Activating the active name again adds no event: no second smoothing and no repaint.
        registry.activate(context, "smooth");
        assertEquals(2, events.size());
    }

    @Test
    public void mapWithoutTurnPolicyOrBendHandlerIsRefused() {
        for (Class required : new Class[] {TurnPolicy.class, BendHandler.class}) {
            final Map map = registry.createHandlerMap();
            map.remove(required);
            try {
                registry.register("broken", map);
                fail(required.getName());
            } catch (IllegalArgumentException expected) {
            }
        }
        // Refused maps leave no profile name behind.
        assertTrue(registry.getProfileNames().isEmpty());
    }

    @Test
    public void unknownOrUnregisteredNameCannotBeActivated() {
        registry.register("plain", registry.createHandlerMap());
        registry.unregister("plain");
        assertTrue(registry.getProfileNames().isEmpty());
        assertNull(registry.getHandler("plain", TurnPolicy.class));
        try {
            registry.activate(context, "plain");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // The failed activation leaves the context without a profile and runs nothing.
        assertNull(context.getProfile());
        assertTrue(events.isEmpty());
    }
}
