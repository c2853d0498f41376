/*
 * Singleton factory that answers every PieItemsLevelDestination with a new PieItemsLevelFragment.
 */
package com.rallazo.pie.ui.items;

import android.support.v4.app.Fragment;

import com.rallazo.compass.FragmentRouteFactory;

public final class PieItemsLevelDestination__RouteFactory implements FragmentRouteFactory<PieItemsLevelDestination> {
    public static final PieItemsLevelDestination__RouteFactory INSTANCE = new PieItemsLevelDestination__RouteFactory();

    @Override
    public Fragment createFragment(PieItemsLevelDestination destination) {
        // The level argument is not passed here, so each level gets the same kind of fragment.
        return new PieItemsLevelFragment();
    }

    private PieItemsLevelDestination__RouteFactory() {
    }
}
