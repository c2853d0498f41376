/*
 * Exposes the shared AppPickerDestination__RouteFactory through a static get(), and is itself a
 * singleton INSTANCE built at class load.
 */
package com.rallazo.pie.ui.apppicker;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class AppPickerDestination__RouteProvider implements CompassRouteFactoryProvider {

    public static final AppPickerDestination__RouteFactory get() {
        return AppPickerDestination__RouteFactory.INSTANCE;
    }

    public static final AppPickerDestination__RouteProvider INSTANCE;

    private AppPickerDestination__RouteProvider() {
    }

    static {
        final AppPickerDestination__RouteProvider instance = new AppPickerDestination__RouteProvider();
        INSTANCE = instance;
    }
}
