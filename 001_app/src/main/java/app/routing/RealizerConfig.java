/*
 * Holds one named node configuration: a final name and one mutable slot per config interface, each
 * starting null. NodeRealizer.updateConfiguration copies name onto the realizer's component name,
 * which is how the tests see which configuration is in force.
 */
package app.routing;

import app.routing.group.GroupConfig;

/**
 * The configurations registered under one name.
 */
final class RealizerConfig {

    final String name;
    LabelPainterConfig labelPainterConfig;
    EdgeLabelConfig edgeLabelConfig;
    PortConfig portConfig;
    ArrowConfig arrowConfig;
    SelectionConfig selectionConfig;
    BendConfig bendConfig;
    ShadowConfig shadowConfig;
    FillConfig fillConfig;
    BorderConfig borderConfig;
    DecorationConfig decorationConfig;
    NodeLabelConfig nodeLabelConfig;
    GroupConfig groupConfig;
    ContentConfig contentConfig;
    CursorConfig cursorConfig;
    ProxyConfig proxyConfig;
    TooltipConfig tooltipConfig;
    GeometryConfig geometryConfig;

    RealizerConfig(String name) {
        this.name = name;
    }
}
