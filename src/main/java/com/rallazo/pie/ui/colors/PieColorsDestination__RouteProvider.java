/*
 * Hands out the single route factory for the pie colors destination through a static accessor.
 */
package com.rallazo.pie.ui.colors;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class PieColorsDestination__RouteProvider implements CompassRouteFactoryProvider {
    public static final PieColorsDestination__RouteProvider INSTANCE = new PieColorsDestination__RouteProvider();

    private PieColorsDestination__RouteProvider() {
    }

    public static final PieColorsDestination__RouteFactory get() {
        // Returns the shared singleton, not a new factory per call.
        return PieColorsDestination__RouteFactory.INSTANCE;
    }
}
