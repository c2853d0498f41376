/*
 * Maps the home destination to the fragment that shows it. Each request gets a new HomeFragment
 * from one shared, stateless factory.
 */
package com.rallazo.pie.ui.home;

import android.support.v4.app.Fragment;

import com.rallazo.compass.FragmentRouteFactory;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDestination__RouteFactory implements FragmentRouteFactory<HomeDestination> {

    public static final HomeDestination__RouteFactory INSTANCE = new HomeDestination__RouteFactory();

    private HomeDestination__RouteFactory() {
    }

    @Override
    public Fragment createFragment(HomeDestination destination) {
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        // The destination carries no data, so the fragment is built with no arguments.
        return new HomeFragment();
    }
}
