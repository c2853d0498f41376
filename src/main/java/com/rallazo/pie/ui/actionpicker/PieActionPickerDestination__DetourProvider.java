/*
 * Supplies the transition used when navigating to the action picker destination; each call to get
 * returns a new horizontal detour, and INSTANCE holds no state.
 */
package com.rallazo.pie.ui.actionpicker;

import com.rallazo.compass.CompassDetour;
import com.rallazo.compass.CompassDetourProvider;
import com.rallazo.essentials.ui.traveler.detour.HorizontalDetour;

public final class PieActionPickerDestination__DetourProvider implements CompassDetourProvider {
    public static final PieActionPickerDestination__DetourProvider INSTANCE = new PieActionPickerDestination__DetourProvider();

    private PieActionPickerDestination__DetourProvider() {}

    public static final CompassDetour get() {
        return new HorizontalDetour();
    }
}
