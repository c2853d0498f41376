/*
 * Returns the single InstallHideNavBarDestination__RouteFactory instance from a static get; the
 * provider is a stateless private-constructor singleton.
 */
package com.rallazo.pie.ui.common;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class InstallHideNavBarDestination__RouteProvider implements CompassRouteFactoryProvider {

    public static final InstallHideNavBarDestination__RouteProvider INSTANCE = new InstallHideNavBarDestination__RouteProvider();

    private InstallHideNavBarDestination__RouteProvider() {
    }

    public static final InstallHideNavBarDestination__RouteFactory get() {
        return InstallHideNavBarDestination__RouteFactory.INSTANCE;
    }

}
