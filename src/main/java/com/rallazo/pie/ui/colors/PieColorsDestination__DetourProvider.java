/*
 * Supplies the transition used when navigating to the pie colors destination, which is always a
 * new HorizontalDetour.
 */
package com.rallazo.pie.ui.colors;

import com.rallazo.compass.CompassDetour;
import com.rallazo.compass.CompassDetourProvider;
import com.rallazo.essentials.ui.traveler.detour.HorizontalDetour;

public final class PieColorsDestination__DetourProvider implements CompassDetourProvider {
    public static final PieColorsDestination__DetourProvider INSTANCE = new PieColorsDestination__DetourProvider();

    private PieColorsDestination__DetourProvider() {
    }

    public static final CompassDetour get() {
        // A fresh HorizontalDetour is built on each call rather than reused.
        return new HorizontalDetour();
    }
}
