/*
 * Turns a PieColorsEditorDestination into the fragment that shows it, using a stateless singleton
 * factory with a private constructor.
 */
package com.rallazo.pie.ui.colorseditor;

import com.rallazo.compass.FragmentRouteFactory;

public final class PieColorsEditorDestination__RouteFactory implements FragmentRouteFactory<PieColorsEditorDestination> {

    public static final PieColorsEditorDestination__RouteFactory INSTANCE = new PieColorsEditorDestination__RouteFactory();

    private PieColorsEditorDestination__RouteFactory() {
    }

    @Override
    public android.support.v4.app.e_2 createFragment(PieColorsEditorDestination destination) {
        // The new fragment receives nothing from the destination here; it gets its destination
        // later through DestinationDelegates.destination.
        e.e.b.i_2.b(destination, "destination");
        return (android.support.v4.app.e_2) new PieColorsEditorFragment();
    }

}
