/*
 * Maps an AppPickerDestination to its screen by creating a new AppPickerFragment on each call. The
 * destination argument is never read, so every result code yields the same kind of fragment.
 */
package com.rallazo.pie.ui.apppicker;

import android.support.v4.app.Fragment;

import com.rallazo.compass.FragmentRouteFactory;

public final class AppPickerDestination__RouteFactory implements FragmentRouteFactory<AppPickerDestination> {
    @Override
    public Fragment createFragment(final AppPickerDestination destination) {
        return new AppPickerFragment();
    }

    public static final AppPickerDestination__RouteFactory INSTANCE;

    /**
     * With the constructor private, INSTANCE, created in the static block, is the only factory
     * object.
     */
    private AppPickerDestination__RouteFactory() {
    }

    static {
        final AppPickerDestination__RouteFactory instance = new AppPickerDestination__RouteFactory();
        INSTANCE = instance;
    }
}
