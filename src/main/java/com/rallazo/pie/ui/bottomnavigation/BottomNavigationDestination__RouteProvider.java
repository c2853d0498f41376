/*
 * Hands out the route factory for the bottom navigation destination. Every call to get returns the
 * same singleton instead of building a new factory.
 */
package com.rallazo.pie.ui.bottomnavigation;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class BottomNavigationDestination__RouteProvider implements CompassRouteFactoryProvider {
    public static final BottomNavigationDestination__RouteProvider INSTANCE = new BottomNavigationDestination__RouteProvider();

    private BottomNavigationDestination__RouteProvider() {
    }

    public static final BottomNavigationDestination__RouteFactory get() {
        return BottomNavigationDestination__RouteFactory.INSTANCE;
    }
}
