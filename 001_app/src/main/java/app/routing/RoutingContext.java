package app.routing;

import javax.swing.JComponent;

/**
 * The view whose edges are routed with the profile that a ProfileRegistry activates on it.
 */
public class RoutingContext extends JComponent {

    private RoutingProfile profile;

    public RoutingProfile getProfile() {
        return profile;
    }

    public void setProfile(RoutingProfile profile) {
        this.profile = profile;
    }

    public void refresh() {
        repaint();
    }
}
