/*
 * Builds the screen for the action picker destination; the destination's result code and level are
 * not read here, so every call returns a new PieActionPickerFragment.
 */
package com.rallazo.pie.ui.actionpicker;

import android.support.v4.app.Fragment;

import com.rallazo.compass.FragmentRouteFactory;

public final class PieActionPickerDestination__RouteFactory implements FragmentRouteFactory<PieActionPickerDestination> {
    public static final PieActionPickerDestination__RouteFactory INSTANCE = new PieActionPickerDestination__RouteFactory();

    private PieActionPickerDestination__RouteFactory() {}

    @Override
    public Fragment createFragment(PieActionPickerDestination destination) {
        return new PieActionPickerFragment();
    }
}
