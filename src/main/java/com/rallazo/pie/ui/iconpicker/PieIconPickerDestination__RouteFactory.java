/*
 * Creates the icon picker screen for a destination as a new PieIconPickerFragment; the destination
 * is not passed to the fragment, which resolves its own.
 */
package com.rallazo.pie.ui.iconpicker;

import android.support.v4.app.Fragment;

import com.rallazo.compass.FragmentRouteFactory;

public final class PieIconPickerDestination__RouteFactory implements FragmentRouteFactory<PieIconPickerDestination> {
    public static final PieIconPickerDestination__RouteFactory INSTANCE = new PieIconPickerDestination__RouteFactory();

    private PieIconPickerDestination__RouteFactory() {

    }

    @Override
    public Fragment createFragment(PieIconPickerDestination destination) {
        return new PieIconPickerFragment();
    }
}
