/*
 * Singleton provider whose static get hands out the shared route factory for PieItemsDestination,
 * so callers never construct either object.
 */
package com.rallazo.pie.ui.items;

import com.rallazo.compass.CompassRouteFactoryProvider;

/**
 * Route provider for [PieItemsDestination]
 */
public final class PieItemsDestination__RouteProvider implements CompassRouteFactoryProvider {
    public static final PieItemsDestination__RouteProvider INSTANCE = new PieItemsDestination__RouteProvider();

    public static final PieItemsDestination__RouteFactory get() {
        return PieItemsDestination__RouteFactory.INSTANCE;
    }

    /**
     * Private so that INSTANCE stays the only provider object.
     */
    private PieItemsDestination__RouteProvider() {
    }
}
