/*
 * Marks the pie colors screen as a navigation destination that carries no data.
 */
package com.rallazo.pie.ui.colors;

import com.rallazo.compass.Destination;
import com.rallazo.compass.Detour;

@Destination
@Detour
public final class PieColorsDestination {
    /**
     * Single shared instance, since the destination has no fields to vary.
     */
    public static final PieColorsDestination INSTANCE = new PieColorsDestination();

    private PieColorsDestination() {
    }
}
