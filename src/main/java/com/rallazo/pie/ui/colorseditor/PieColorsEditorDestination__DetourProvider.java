/*
 * Supplies the detour paired with PieColorsEditorDestination's @Detour annotation. The provider is
 * a stateless singleton, and get builds a new HorizontalDetour on every call instead of reusing
 * one.
 */
package com.rallazo.pie.ui.colorseditor;

import com.rallazo.compass.CompassDetour;
import com.rallazo.compass.CompassDetourProvider;
import com.rallazo.essentials.ui.traveler.detour.HorizontalDetour;

public final class PieColorsEditorDestination__DetourProvider implements CompassDetourProvider {

    public static final PieColorsEditorDestination__DetourProvider INSTANCE = new PieColorsEditorDestination__DetourProvider();

    private PieColorsEditorDestination__DetourProvider() {
    }

    public static final CompassDetour get() {
        return (CompassDetour) new HorizontalDetour();
    }

}
