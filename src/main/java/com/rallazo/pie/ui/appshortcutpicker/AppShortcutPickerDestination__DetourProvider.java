/*
 * Supplies the detour paired with the app shortcut picker destination. Each call to get builds a
 * fresh HorizontalDetour, so no detour instance is shared between callers.
 */
package com.rallazo.pie.ui.appshortcutpicker;

import com.rallazo.compass.CompassDetour;
import com.rallazo.compass.CompassDetourProvider;
import com.rallazo.essentials.ui.traveler.detour.HorizontalDetour;

public final class AppShortcutPickerDestination__DetourProvider implements CompassDetourProvider {
    public static final AppShortcutPickerDestination__DetourProvider INSTANCE = new AppShortcutPickerDestination__DetourProvider();

    private AppShortcutPickerDestination__DetourProvider() {
    }

    public static final CompassDetour get() {
        return (CompassDetour) new HorizontalDetour();
    }
}
