/*
 * Hands out the single PermissionDestination route factory; the provider itself holds no state.
 */
package com.rallazo.pie.ui.common;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class PermissionDestination__RouteProvider implements CompassRouteFactoryProvider {

    public static final PermissionDestination__RouteProvider INSTANCE = new PermissionDestination__RouteProvider();

    private PermissionDestination__RouteProvider() {
    }

    /**
     * Returns the same shared factory on every call rather than a new one.
     */
    public static PermissionDestination__RouteFactory get() {
        return PermissionDestination__RouteFactory.INSTANCE;
    }
}
