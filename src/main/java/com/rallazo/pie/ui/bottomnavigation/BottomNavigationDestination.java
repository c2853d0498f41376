/*
 * Parameterless navigation target for the bottom navigation screen, held as one shared instance
 * behind a private constructor.
 */
package com.rallazo.pie.ui.bottomnavigation;

import com.rallazo.compass.Destination;

@Destination
public final class BottomNavigationDestination {
    public static final BottomNavigationDestination INSTANCE = new BottomNavigationDestination();

    private BottomNavigationDestination() {
    }
}
