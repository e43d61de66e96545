/*
 * Keeps named routing profiles, each a bundle of handler objects keyed by interface class, plus a
 * separate default profile that is not stored in the name map. Callers build a handler map
 * (createHandlerMap gives a starting one), pass it to register under a name, then read single
 * handlers with getHandler or switch a RoutingContext to a profile with activate. The name map is
 * the shared state: register, unregister, getHandler and activate all go through it, and the name
 * set reflects it.
 */
package app.routing;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProfileRegistry {

    /**
     * Not in profilesByName, so activate and getHandler cannot reach it by the name "DEFAULT"
     * unless a profile is registered under that name.
     */
    private final RoutingProfile defaultProfile = new RoutingProfile("DEFAULT");
    Map profilesByName;
    Set profileNames;

    private ProfileRegistry() {
        defaultProfile.bendHandler = new DefaultBendHandler();
        defaultProfile.turnPolicy = new DefaultPathCalculator();
        profilesByName = new HashMap();
        // A live read-only view of the map's keys, so names added by register or dropped by
        // unregister show up here without rebuilding it.
        profileNames = Collections.unmodifiableSet(profilesByName.keySet());
    }

    /**
     * Pre-fills exactly the two entries register insists on, TurnPolicy and BendHandler; every
     * other interface key is absent and becomes null in the profile.
     */
    public Map createHandlerMap() {
        Map map = new HashMap();
        map.put(BendHandler.class, new DefaultBendHandler());
        map.put(TurnPolicy.class, new DefaultPathCalculator());
        return map;
    }

    /**
     * Any later registration under the same name replaces the earlier profile.
     */
    public void register(String name, Map map) {
        RoutingProfile profile = new RoutingProfile(name);
        profile.obstacleChecker = (ObstacleChecker)map.get(ObstacleChecker.class);
        profile.costModel = (CostModel)map.get(CostModel.class);
        profile.pathPainter = (PathPainter)map.get(PathPainter.class);
        profile.pathListener = (PathListener)map.get(PathListener.class);
        profile.routeCache = (RouteCache)map.get(RouteCache.class);
        profile.turnPolicy = (TurnPolicy)map.get(TurnPolicy.class);
        profile.layerPolicy = (LayerPolicy)map.get(LayerPolicy.class);
        profile.routeConstraint = (RouteConstraint)map.get(RouteConstraint.class);
        profile.routeSolver = (RouteSolver)map.get(RouteSolver.class);
        profile.searchStrategy = (SearchStrategy)map.get(SearchStrategy.class);
        profile.bendHandler = (BendHandler)map.get(BendHandler.class);
        profile.distanceMetric = (DistanceMetric)map.get(DistanceMetric.class);
        profile.pathValidator = (PathValidator)map.get(PathValidator.class);
        profile.pathSmoother = (PathSmoother)map.get(PathSmoother.class);
        profile.routeObserver = (RouteObserver)map.get(RouteObserver.class);
        profile.pathCalculator = (PathCalculator)map.get(PathCalculator.class);
        // Both checks run before the put, so a rejected map leaves the registry unchanged.
        if(profile.turnPolicy == null)
            throw new IllegalArgumentException("Need PathCalculator instance!");
        if(profile.bendHandler == null)
            throw new IllegalArgumentException("Need BendHandler instance!");
        profilesByName.put(name, profile);
    }

    /**
     * Matches the class by identity, so a subclass or unknown class, like an unknown name, yields
     * null rather than an error.
     */
    public Object getHandler(String name, Class type)
    {
        RoutingProfile profile = (RoutingProfile)profilesByName.get(name);
        if(profile == null)
            return null;
        if(type == ObstacleChecker.class)
            return profile.obstacleChecker;
        if(type == CostModel.class)
            return profile.costModel;
        if(type == PathPainter.class)
            return profile.pathPainter;
        if(type == PathListener.class)
            return profile.pathListener;
        if(type == RouteCache.class)
            return profile.routeCache;
        if(type == TurnPolicy.class)
            return profile.turnPolicy;
        if(type == LayerPolicy.class)
            return profile.layerPolicy;
        if(type == RouteConstraint.class)
            return profile.routeConstraint;
        if(type == RouteSolver.class)
            return profile.routeSolver;
        if(type == SearchStrategy.class)
            return profile.searchStrategy;
        if(type == BendHandler.class)
            return profile.bendHandler;
        if(type == DistanceMetric.class)
            return profile.distanceMetric;
        if(type == PathValidator.class)
            return profile.pathValidator;
        if(type == PathSmoother.class)
            return profile.pathSmoother;
        if(type == RouteObserver.class)
            return profile.routeObserver;
        if(type == PathCalculator.class) {
            return profile.pathCalculator;
        } else {
            return null;
        }
    }

    RoutingProfile getDefaultProfile() {
        return defaultProfile;
    }

    public void activate(RoutingContext context, String name) {
        RoutingProfile profile = (RoutingProfile)profilesByName.get(name);
        if(profile == null)
            throw new IllegalArgumentException();
        // Same profile object means nothing to do: no smoother call and no refresh.
        if(context.getProfile() == profile)
            return;
        context.setProfile(profile);
        // The smoother runs on the context after the new profile is set and before refresh.
        if(context.getProfile().pathSmoother != null)
            context.getProfile().pathSmoother.apply(context);
        context.refresh();
        // This check comes after setProfile and refresh, so when it throws the context already
        // holds the new profile.
        if(ControlPoint.active)
            throw new IllegalArgumentException();
    }

    public Set getProfileNames() {
        return profileNames;
    }

    public void unregister(String name) {
        // A name that is not registered is ignored.
        profilesByName.remove(name);
    }

    ProfileRegistry(RegistryBuilder builder)
    {
        // Runs the no-argument setup; the builder is not read.
        this();
    }

}
