/*
 * Lets routing code reach the single shared route factory for the icon picker destination through
 * the static get; the provider holds no state.
 */
package com.rallazo.pie.ui.iconpicker;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class PieIconPickerDestination__RouteProvider implements CompassRouteFactoryProvider {
    public static final PieIconPickerDestination__RouteProvider INSTANCE = new PieIconPickerDestination__RouteProvider();

    private PieIconPickerDestination__RouteProvider() {
    }

    public static final PieIconPickerDestination__RouteFactory get() {
        return PieIconPickerDestination__RouteFactory.INSTANCE;
    }
}
