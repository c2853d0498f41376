/*
 * Singleton provider whose static get returns the shared level route factory. The private
 * constructor keeps INSTANCE the only provider instance.
 */
package com.rallazo.pie.ui.items;

import com.rallazo.compass.CompassRouteFactoryProvider;

/**
 * Route provider for [PieItemsLevelDestination]
 */
public final class PieItemsLevelDestination__RouteProvider implements CompassRouteFactoryProvider {
    public static final PieItemsLevelDestination__RouteProvider INSTANCE = new PieItemsLevelDestination__RouteProvider();

    public static final PieItemsLevelDestination__RouteFactory get() {
        return PieItemsLevelDestination__RouteFactory.INSTANCE;
    }

    private PieItemsLevelDestination__RouteProvider() {
    }
}
