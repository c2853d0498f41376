/*
 * Turns the pie colors destination into its fragment; the destination argument is ignored because
 * it carries no data.
 */
package com.rallazo.pie.ui.colors;

import android.support.v4.app.Fragment;

import com.rallazo.compass.FragmentRouteFactory;

public final class PieColorsDestination__RouteFactory implements FragmentRouteFactory<PieColorsDestination> {
    public static final PieColorsDestination__RouteFactory INSTANCE = new PieColorsDestination__RouteFactory();

    private PieColorsDestination__RouteFactory() {
    }

    @Override
    public Fragment createFragment(PieColorsDestination pieColorsDestination) {
        // Each call creates a new PieColorsFragment, so navigating twice gives two separate
        // fragment instances.
        return new PieColorsFragment();
    }
}
