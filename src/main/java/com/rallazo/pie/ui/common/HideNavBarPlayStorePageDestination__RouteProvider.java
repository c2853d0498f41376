/*
 * Returns HideNavBarPlayStorePageDestination's nested RouteFactory singleton from a static get;
 * this provider is itself a stateless private-constructor singleton.
 */
package com.rallazo.pie.ui.common;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class HideNavBarPlayStorePageDestination__RouteProvider implements CompassRouteFactoryProvider {

    public static final HideNavBarPlayStorePageDestination__RouteProvider INSTANCE = new HideNavBarPlayStorePageDestination__RouteProvider();

    private HideNavBarPlayStorePageDestination__RouteProvider() {
    }

    public static final HideNavBarPlayStorePageDestination.RouteFactory get() {
        return HideNavBarPlayStorePageDestination.RouteFactory.INSTANCE;
    }

}
