/*
 * Exposes the single PieColorsEditorDestination__RouteFactory instance through a static get, so
 * callers never construct a factory; the provider is itself a private-constructor singleton.
 */
package com.rallazo.pie.ui.colorseditor;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class PieColorsEditorDestination__RouteProvider implements CompassRouteFactoryProvider {

    public static final PieColorsEditorDestination__RouteProvider INSTANCE = new PieColorsEditorDestination__RouteProvider();

    private PieColorsEditorDestination__RouteProvider() {
    }

    public static final PieColorsEditorDestination__RouteFactory get() {
        return PieColorsEditorDestination__RouteFactory.INSTANCE;
    }

}
