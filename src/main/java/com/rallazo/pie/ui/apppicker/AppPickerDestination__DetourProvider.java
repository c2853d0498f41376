/*
 * Supplies the transition used for AppPickerDestination. get() builds a new HorizontalDetour on
 * each call, and INSTANCE is the single provider object, created when the class loads.
 */
package com.rallazo.pie.ui.apppicker;

import com.rallazo.compass.CompassDetour;
import com.rallazo.compass.CompassDetourProvider;
import com.rallazo.essentials.ui.traveler.detour.HorizontalDetour;

public final class AppPickerDestination__DetourProvider implements CompassDetourProvider {

    public static final CompassDetour get() {
        return new HorizontalDetour();
    }

    public static final AppPickerDestination__DetourProvider INSTANCE;

    /**
     * With the constructor private, the static block's instance is the only one.
     */
    private AppPickerDestination__DetourProvider() {
    }

    static {
        final AppPickerDestination__DetourProvider instance = new AppPickerDestination__DetourProvider();
        INSTANCE = instance;
    }
}
