package app.routing;

/**
 * Creates the registries of node configurations and routing profiles.
 */
public final class RegistryBuilder {

    public ProfileRegistry createProfileRegistry() {
        return new ProfileRegistry(this);
    }

    public NodeRealizerRegistry createNodeRealizerRegistry() {
        return new NodeRealizerRegistry();
    }
}
