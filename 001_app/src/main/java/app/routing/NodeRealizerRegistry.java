package app.routing;

import app.routing.group.GroupConfig;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The NodeRealizerRegistry class determines and keeps information about all
 * available node configurations for an instance of GenericNodeRealizer.
 */
public final class NodeRealizerRegistry {


    private final RealizerConfig defaultConfig = new RealizerConfig("DEFAULT");
    Map configs = new HashMap();
    /**
     * Live read-only view of the keys of configs, so it reflects every later register and remove
     * call without being rebuilt.
     */
    Set configNames = Collections.unmodifiableSet(configs.keySet());

    NodeRealizerRegistry() {
    }


    /**
     * @return a HashMap to be filled with configurations for this realizer.
     */
    public Map createMap() {
        // Returns a new empty map on every call, so nothing is shared between registrations.
        return new HashMap();
    }

    /**
     * Registers a list of configurations under a specific name.
     *
     * @param name the name under which the new configurations will be accessible
     * @param map  maps configuration types to the configurations that need to be
     *             registered under the given name.
     * @see #setConfiguration
     */
    public void register(String name, Map map) {
        final RealizerConfig config = createConfig(name, map);
        // A name that is already registered is replaced. Realizers that still hold the old
        // instance keep it until setConfiguration is called again.
        configs.put(name, config);
    }

    /**
     * Returns the configurations for a particular class that are associated with
     * a given name.
     *
     * @param name the name that has been previously registered with
     *             {@link #register(String, java.util.Map)}.
     * @param type the given type
     * @return the configurations for the given name or <code>null</code> if there
     * are no such configurations.
     */
    public Object getValue(String name, Class type) {
        // An unregistered name yields null here, while getConfig throws for it.
        RealizerConfig config = (RealizerConfig) configs.get(name);
        if (config == null) {
            return null;
        }

        // Types are matched by exact class, so a subclass of any listed type falls through to
        // null, just like an unknown type.
        if (type == LabelPainterConfig.class) {
            return config.labelPainterConfig;
        } else if (type == EdgeLabelConfig.class) {
            return config.edgeLabelConfig;
        } else if (type == PortConfig.class) {
            return config.portConfig;
        } else if (type == ArrowConfig.class) {
            return config.arrowConfig;
        } else if (type == SelectionConfig.class) {
            return config.selectionConfig;
        } else if (type == BendConfig.class) {
            return config.bendConfig;
        } else if (type == ShadowConfig.class) {
            return config.shadowConfig;
        } else if (type == FillConfig.class) {
            return config.fillConfig;
        } else if (type == BorderConfig.class) {
            return config.borderConfig;
        } else if (type == DecorationConfig.class) {
            return config.decorationConfig;
        } else if (type == NodeLabelConfig.class) {
            return config.nodeLabelConfig;
        } else if (type == GroupConfig.class) {
            return config.groupConfig;
        } else if (type == ContentConfig.class) {
            return config.contentConfig;
        } else if (type == CursorConfig.class) {
            return config.cursorConfig;
        } else if (type == ProxyConfig.class) {
            return config.proxyConfig;
        } else if (type == TooltipConfig.class) {
            return config.tooltipConfig;
        } else if (type == GeometryConfig.class) {
            return config.geometryConfig;
        }
        return null;
    }

    RealizerConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * Returns the <code>RealizerConfig</code> instance that is
     * associated with the given name.
     *
     * @param name the given name
     * @throws IllegalArgumentException if there is no config with the given name
     */
    RealizerConfig getConfig(String name) {
        final RealizerConfig config = (RealizerConfig) configs.get(name);
        if (config == null) {
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + name
                    + "\"");
        }
        return config;
    }

    /**
     * Sets the current configurations for the given NodeRealizer based on the
     * given name.
     *
     * @param realizer the realizer for which the new configurations will be set.
     * @param name     the name under which configurations have been registered
     * @see #register
     */
    public void setConfiguration(NodeRealizer realizer, String name) {
        final RealizerConfig config = getConfig(name);

        // Compared by identity. Registering the same name again creates a new instance, so
        // realizers that pick it up are re-applied; passing the name they already use is a no-op.
        if (realizer.currentConfig != config) {
            realizer.currentConfig = config;
            applyConfig(realizer);
        }
    }

    /**
     * @return all the names that have been registered
     */
    public Set getConfigNames() {
        return configNames;
    }

    /**
     * Removes the configurations associates with a specific name.
     */
    public void remove(String name) {
        configs.remove(name);
    }

    /**
     * Only the cursor config is applied directly. The realizer then picks up the rest of
     * currentConfig in updateConfiguration, before refresh repaints it.
     */
    static void applyConfig(final NodeRealizer realizer) {
        final CursorConfig config = realizer.currentConfig.cursorConfig;
        if (config != null) {
            config.apply(realizer);
        }
        realizer.updateConfiguration();
        realizer.refresh();
    }

    /**
     * The config built here is not stored in configs. A later setConfiguration with any registered
     * name therefore always differs by identity and re-applies.
     */
    static void applyConfig(final NodeRealizer realizer, final String name, final Map map) {
        realizer.currentConfig = createConfig(name, map);
        applyConfig(realizer);
    }

    /**
     * Keys of map are the Class objects of the config types. A missing type leaves its field null,
     * and a value of the wrong type fails the cast with ClassCastException.
     */
    private static RealizerConfig createConfig(final String name, final Map map) {
        final RealizerConfig config = new RealizerConfig(name);

        config.labelPainterConfig = (LabelPainterConfig) map.get(LabelPainterConfig.class);
        config.edgeLabelConfig = (EdgeLabelConfig) map.get(EdgeLabelConfig.class);
        config.portConfig = (PortConfig) map.get(PortConfig.class);
        config.arrowConfig = (ArrowConfig) map.get(ArrowConfig.class);
        config.selectionConfig = (SelectionConfig) map.get(SelectionConfig.class);
        config.bendConfig = (BendConfig) map.get(BendConfig.class);
        config.shadowConfig = (ShadowConfig) map.get(ShadowConfig.class);
        config.fillConfig = (FillConfig) map.get(FillConfig.class);
        config.borderConfig = (BorderConfig) map.get(BorderConfig.class);
        config.decorationConfig = (DecorationConfig) map.get(DecorationConfig.class);
        config.nodeLabelConfig = (NodeLabelConfig) map.get(NodeLabelConfig.class);
        config.groupConfig = (GroupConfig) map.get(GroupConfig.class);
        config.contentConfig = (ContentConfig) map.get(ContentConfig.class);
        config.cursorConfig = (CursorConfig) map.get(CursorConfig.class);
        config.proxyConfig = (ProxyConfig) map.get(ProxyConfig.class);
        config.tooltipConfig = (TooltipConfig) map.get(TooltipConfig.class);
        config.geometryConfig = (GeometryConfig) map.get(GeometryConfig.class);
        return config;
    }

}
