/*
 * Supplies the transition used when moving to the icon editor destination.
 */
package com.rallazo.pie.ui.iconeditor;

import com.rallazo.compass.CompassDetour;
import com.rallazo.compass.CompassDetourProvider;
import com.rallazo.essentials.ui.traveler.detour.HorizontalDetour;

public final class PieIconEditorDestination__DetourProvider implements CompassDetourProvider {

    public static final PieIconEditorDestination__DetourProvider INSTANCE = new PieIconEditorDestination__DetourProvider();

    private PieIconEditorDestination__DetourProvider() {
    }

    public static CompassDetour get() {
        // A new HorizontalDetour is created on each call, so no detour state is shared between
        // navigations.
        return new HorizontalDetour();
    }
}
