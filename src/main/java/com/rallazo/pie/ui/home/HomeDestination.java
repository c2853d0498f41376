/*
 * Stateless destination for the home screen, used only through its single shared INSTANCE.
 */
package com.rallazo.pie.ui.home;

import com.rallazo.compass.Destination;

@Destination
public final class HomeDestination {
    public static final HomeDestination INSTANCE = new HomeDestination();

    private HomeDestination() {
    }
}
