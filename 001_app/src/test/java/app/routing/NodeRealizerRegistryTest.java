/*
 * Checks NodeRealizerRegistry through its public calls. Before each test a link configuration is
 * registered, holding a fill and a cursor hook that counts its runs. The tests then cover applying
 * it to a realizer, lookup by exact type, applying the same name twice or after it is registered
 * again, unknown names, and the live view of names.
 */
package app.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Cursor;
import java.util.Map;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;

public class NodeRealizerRegistryTest {

    /** Counts repaints, which refresh asks for once a configuration is applied. */
    static class CountingRealizer extends NodeRealizer {
        /**
         * Counts calls instead of painting, so each refresh can be counted without a visible
         * component.
         */
        int repaints;

        public void repaint() {
            repaints++;
        }
    }

    private final NodeRealizerRegistry registry = new RegistryBuilder().createNodeRealizerRegistry();
    private final CountingRealizer realizer = new CountingRealizer();
    private final FillConfig fill = new FillConfig() { };
    private int applied;

    /**
     * Built fresh on every call, so registering again supplies a new map; the cursor hook counts
     * its runs in applied.
     */
    private Map linkMap() {
        final Map map = registry.createMap();
        map.put(FillConfig.class, fill);
        map.put(CursorConfig.class, (CursorConfig) r -> {
            applied++;
            r.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        });
        return map;
    }

    @Before
    public void registerLink() {
        registry.register("link", linkMap());
    }

    @Test
    public void setConfigurationAppliesCursorAndUpdatesRealizer() {
        registry.setConfiguration(realizer, "link");

        assertEquals(Cursor.HAND_CURSOR, realizer.getCursor().getType());
        assertEquals("link", realizer.getName());
        assertEquals(1, realizer.repaints);
    }

    @Test
    public void getValueMatchesExactTypeOnly() {
        assertSame(fill, registry.getValue("link", FillConfig.class));
        assertNull(registry.getValue("link", BorderConfig.class));
        // Lookup keys on the exact Class: the anonymous subclass of FillConfig finds nothing.
        assertNull(registry.getValue("link", fill.getClass()));
        assertNull(registry.getValue("unknown", FillConfig.class));
    }

    @Test
    public void sameNameAgainIsNoOpButReRegisteredNameAppliesAgain() {
        registry.setConfiguration(realizer, "link");
        // A second call with the name already active must neither run the cursor hook again nor
        // repaint.
        registry.setConfiguration(realizer, "link");
        assertEquals(1, applied);
        assertEquals(1, realizer.repaints);

        registry.register("link", linkMap());
        // Once register has replaced link, the same name counts as new and is applied again.
        registry.setConfiguration(realizer, "link");
        assertEquals(2, applied);
        assertEquals(2, realizer.repaints);
    }

    @Test
    public void unknownNameThrowsAndLeavesRealizerAlone() {
        registry.setConfiguration(realizer, "link");
        try {
            registry.setConfiguration(realizer, "unknown");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // The failed call must leave the earlier name and repaint count as they were.
        assertEquals("link", realizer.getName());
        assertEquals(1, realizer.repaints);
    }

    @Test
    public void configNamesAreLiveReadOnlyViewAndRemoveDropsName() {
        // Taken before the changes, so the later contains checks prove the set is a live view.
        final Set names = registry.getConfigNames();
        registry.register("plain", registry.createMap());
        assertTrue(names.contains("plain"));

        registry.remove("link");
        assertFalse(names.contains("link"));
        assertNull(registry.getValue("link", FillConfig.class));
        try {
            names.add("other");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
