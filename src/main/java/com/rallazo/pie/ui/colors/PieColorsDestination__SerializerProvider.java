/*
 * Hands out the single serializer for the pie colors destination through a static accessor.
 */
package com.rallazo.pie.ui.colors;

import com.rallazo.compass.CompassSerializerProvider;

public final class PieColorsDestination__SerializerProvider implements CompassSerializerProvider {
    public static final PieColorsDestination__SerializerProvider INSTANCE = new PieColorsDestination__SerializerProvider();

    private PieColorsDestination__SerializerProvider() {
    }

    public static final PieColorsDestination__Serializer get() {
        // Returns the shared singleton serializer rather than creating one per call.
        return PieColorsDestination__Serializer.INSTANCE;
    }
}
