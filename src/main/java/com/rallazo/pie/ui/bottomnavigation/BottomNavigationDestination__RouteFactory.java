/*
 * Maps the bottom navigation destination to its fragment through one shared factory instance.
 * Because the destination carries no data, it is only checked for null.
 */
package com.rallazo.pie.ui.bottomnavigation;

import android.support.v4.app.Fragment;

import com.rallazo.compass.FragmentRouteFactory;

import kotlin.jvm.internal.Intrinsics;

public final class BottomNavigationDestination__RouteFactory implements FragmentRouteFactory<BottomNavigationDestination> {
    public static final BottomNavigationDestination__RouteFactory INSTANCE = new BottomNavigationDestination__RouteFactory();

    private BottomNavigationDestination__RouteFactory() {
    }

    @Override
    public Fragment createFragment(BottomNavigationDestination bottomNavigationDestination) {
        Intrinsics.checkParameterIsNotNull(bottomNavigationDestination, "destination");
        // A new fragment is built on every call; no instance is reused.
        return (Fragment) new BottomNavigationFragment();
    }
}
