/*
 * Singleton factory that turns a PieItemsDestination into the fragment that shows it.
 */
package com.rallazo.pie.ui.items;

import android.support.v4.app.Fragment;

import com.rallazo.compass.FragmentRouteFactory;

public final class PieItemsDestination__RouteFactory implements FragmentRouteFactory<PieItemsDestination> {

    public static final PieItemsDestination__RouteFactory INSTANCE = new PieItemsDestination__RouteFactory();

    @Override
    public Fragment createFragment(PieItemsDestination destination) {
        // Builds a fresh fragment on each call and does not hand the destination argument to it.
        return new PieItemsFragment();
    }

    private PieItemsDestination__RouteFactory() {
    }
}
