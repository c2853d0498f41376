/*
 * Hands out the single home route factory; the provider itself holds no state.
 */
package com.rallazo.pie.ui.home;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class HomeDestination__RouteProvider implements CompassRouteFactoryProvider {

    public static final HomeDestination__RouteProvider INSTANCE = new HomeDestination__RouteProvider();

    private HomeDestination__RouteProvider() {
    }

    /**
     * Returns the same shared factory on every call.
     */
    public static HomeDestination__RouteFactory get() {
        return HomeDestination__RouteFactory.INSTANCE;
    }
}
