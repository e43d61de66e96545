package app.routing;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProfileRegistry {

    /**
     * This profile is never put in profilesByName, so it is absent from getProfileNames and cannot
     * be looked up or activated by name.
     */
    private final RoutingProfile defaultProfile = new RoutingProfile("DEFAULT");
    Map profilesByName;
    Set profileNames;

    private ProfileRegistry() {
        defaultProfile.bendHandler = new DefaultBendHandler();
        defaultProfile.turnPolicy = new DefaultPathCalculator();
        profilesByName = new HashMap();
        // Live read-only view of the map's keys, so later register and unregister calls show
        // through it and callers cannot change it.
        profileNames = Collections.unmodifiableSet(profilesByName.keySet());
    }

    /**
     * Each call returns a new mutable map with fresh instances of the two entries that register
     * requires, so callers can add handlers and pass it on.
     */
    public Map createHandlerMap() {
        Map map = new HashMap();
        map.put(BendHandler.class, new DefaultBendHandler());
        map.put(TurnPolicy.class, new DefaultPathCalculator());
        return map;
    }

    public void register(String s, Map map) {
        RoutingProfile routingprofile = new RoutingProfile(s);
        routingprofile.obstacleChecker = (ObstacleChecker)map.get(ObstacleChecker.class);
        routingprofile.costModel = (CostModel)map.get(CostModel.class);
        routingprofile.pathPainter = (PathPainter)map.get(PathPainter.class);
        routingprofile.pathListener = (PathListener)map.get(PathListener.class);
        routingprofile.routeCache = (RouteCache)map.get(RouteCache.class);
        routingprofile.turnPolicy = (TurnPolicy)map.get(TurnPolicy.class);
        routingprofile.layerPolicy = (LayerPolicy)map.get(LayerPolicy.class);
        routingprofile.routeConstraint = (RouteConstraint)map.get(RouteConstraint.class);
        routingprofile.routeSolver = (RouteSolver)map.get(RouteSolver.class);
        routingprofile.searchStrategy = (SearchStrategy)map.get(SearchStrategy.class);
        routingprofile.bendHandler = (BendHandler)map.get(BendHandler.class);
        routingprofile.distanceMetric = (DistanceMetric)map.get(DistanceMetric.class);
        routingprofile.pathValidator = (PathValidator)map.get(PathValidator.class);
        routingprofile.pathSmoother = (PathSmoother)map.get(PathSmoother.class);
        routingprofile.routeObserver = (RouteObserver)map.get(RouteObserver.class);
        routingprofile.pathCalculator = (PathCalculator)map.get(PathCalculator.class);
        // Checked only after every field is filled but before the put, so a rejected map leaves
        // the registry unchanged. Other missing keys just leave null fields.
        if(routingprofile.turnPolicy == null)
            throw new IllegalArgumentException("Need PathCalculator instance!");
        if(routingprofile.bendHandler == null)
            throw new IllegalArgumentException("Need BendHandler instance!");
        // Registering an existing name replaces the earlier profile.
        profilesByName.put(s, routingprofile);
    }

    /**
     * Returns null for an unknown name, for an unlisted class and for a handler that was never
     * set. Matching uses exact class identity, so a subtype key finds nothing.
     */
    public Object getHandler(String s, Class clazz)
    {
        RoutingProfile routingprofile = (RoutingProfile)profilesByName.get(s);
        if(routingprofile == null)
            return null;
        if(clazz == ObstacleChecker.class)
            return routingprofile.obstacleChecker;
        if(clazz == CostModel.class)
            return routingprofile.costModel;
        if(clazz == PathPainter.class)
            return routingprofile.pathPainter;
        if(clazz == PathListener.class)
            return routingprofile.pathListener;
        if(clazz == RouteCache.class)
            return routingprofile.routeCache;
        if(clazz == TurnPolicy.class)
            return routingprofile.turnPolicy;
        if(clazz == LayerPolicy.class)
            return routingprofile.layerPolicy;
        if(clazz == RouteConstraint.class)
            return routingprofile.routeConstraint;
        if(clazz == RouteSolver.class)
            return routingprofile.routeSolver;
        if(clazz == SearchStrategy.class)
            return routingprofile.searchStrategy;
        if(clazz == BendHandler.class)
            return routingprofile.bendHandler;
        if(clazz == DistanceMetric.class)
            return routingprofile.distanceMetric;
        if(clazz == PathValidator.class)
            return routingprofile.pathValidator;
        if(clazz == PathSmoother.class)
            return routingprofile.pathSmoother;
        if(clazz == RouteObserver.class)
            return routingprofile.routeObserver;
        if(clazz == PathCalculator.class) {
            return routingprofile.pathCalculator;
        } else {
            return null;
        }
    }

    RoutingProfile getDefaultProfile() {
        return defaultProfile;
    }

    public void activate(RoutingContext routingcontext, String s) {
        RoutingProfile routingprofile = (RoutingProfile)profilesByName.get(s);
        if(routingprofile == null)
            throw new IllegalArgumentException();
        // Re-activating the current profile is a no-op: no smoothing, no refresh.
        if(routingcontext.getProfile() == routingprofile)
            return;
        routingcontext.setProfile(routingprofile);
        // Runs after the new profile is set and before refresh, so the smoother sees the new
        // profile.
        if(routingcontext.getProfile().pathSmoother != null)
            routingcontext.getProfile().pathSmoother.apply(routingcontext);
        routingcontext.refresh();
        if(ControlPoint.active)
            throw new IllegalArgumentException();
    }

    public Set getProfileNames() {
        return profileNames;
    }

    /**
     * Removing an unknown name does nothing. A context already holding this profile keeps it.
     */
    public void unregister(String s) {
        profilesByName.remove(s);
    }

    ProfileRegistry(RegistryBuilder registrybuilder)
    {
        this();
    }

}
