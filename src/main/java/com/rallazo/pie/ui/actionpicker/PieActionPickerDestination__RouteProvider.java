/*
 * Exposes the route factory for the action picker destination; get returns the same shared
 * singleton every time, and the provider itself holds no state.
 */
package com.rallazo.pie.ui.actionpicker;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class PieActionPickerDestination__RouteProvider implements CompassRouteFactoryProvider {
    public static final PieActionPickerDestination__RouteProvider INSTANCE = new PieActionPickerDestination__RouteProvider();

    private PieActionPickerDestination__RouteProvider() {}

    public static final PieActionPickerDestination__RouteFactory get() {
        return PieActionPickerDestination__RouteFactory.INSTANCE;
    }
}
