/*
 * Hands out the single icon editor route factory; the provider itself holds no state.
 */
package com.rallazo.pie.ui.iconeditor;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class PieIconEditorDestination__RouteProvider implements CompassRouteFactoryProvider {

    public static final PieIconEditorDestination__RouteProvider INSTANCE = new PieIconEditorDestination__RouteProvider();

    private PieIconEditorDestination__RouteProvider() {
    }

    /**
     * Returns the same shared factory on every call.
     */
    public static PieIconEditorDestination__RouteFactory get() {
        return PieIconEditorDestination__RouteFactory.INSTANCE;
    }
}
