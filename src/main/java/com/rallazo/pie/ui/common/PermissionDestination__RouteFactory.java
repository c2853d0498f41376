/*
 * Maps a PermissionDestination to the fragment that shows it. One shared instance, reached through
 * INSTANCE or the route provider, builds a fresh PermissionDialog for each request.
 */
package com.rallazo.pie.ui.common;

import android.support.v4.app.Fragment;

import com.rallazo.compass.FragmentRouteFactory;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDestination__RouteFactory implements FragmentRouteFactory<PermissionDestination> {

    public static final PermissionDestination__RouteFactory INSTANCE = new PermissionDestination__RouteFactory();

    private PermissionDestination__RouteFactory() {
    }

    @Override
    public Fragment createFragment(PermissionDestination destination) {
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        // The destination's fields are not read here; the dialog is built with no arguments.
        return new PermissionDialog();
    }
}
