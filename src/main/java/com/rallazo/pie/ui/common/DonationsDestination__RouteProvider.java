/*
 * Returns DonationsDestination's own nested RouteFactory singleton from a static get, so the
 * factory declared inside the destination is the one handed out.
 */
package com.rallazo.pie.ui.common;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class DonationsDestination__RouteProvider implements CompassRouteFactoryProvider {

    public static final DonationsDestination__RouteProvider INSTANCE = new DonationsDestination__RouteProvider();

    private DonationsDestination__RouteProvider() {
    }

    public static final DonationsDestination.RouteFactory get() {
        return DonationsDestination.RouteFactory.INSTANCE;
    }

}
