/*
 * Maps InstallHideNavBarDestination to a new InstallHideNavBarDialog. The factory is a stateless
 * singleton, and the destination has no data to pass on.
 */
package com.rallazo.pie.ui.common;

import com.rallazo.compass.FragmentRouteFactory;

public final class InstallHideNavBarDestination__RouteFactory implements FragmentRouteFactory<InstallHideNavBarDestination> {

    public static final InstallHideNavBarDestination__RouteFactory INSTANCE = new InstallHideNavBarDestination__RouteFactory();

    private InstallHideNavBarDestination__RouteFactory() {
    }

    @Override
    public android.support.v4.app.e_2 createFragment(InstallHideNavBarDestination destination) {
        // Each call creates a fresh dialog; nothing from the destination is given to it.
        e.e.b.i_2.b(destination, "destination");
        return (android.support.v4.app.e_2) new InstallHideNavBarDialog();
    }

}
