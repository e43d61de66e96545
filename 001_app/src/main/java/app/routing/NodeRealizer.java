package app.routing;

import javax.swing.JComponent;

/**
 * Draws a node in the configuration that a NodeRealizerRegistry sets on it.
 */
public class NodeRealizer extends JComponent {

    RealizerConfig currentConfig;

    /**
     * Takes up currentConfig: the realizer is named after the configuration in force.
     */
    void updateConfiguration() {
        setName(currentConfig.name);
    }

    void refresh() {
        repaint();
    }
}
