/*
 * Lets routing code reach the single shared serializer for the icon picker destination through the
 * static get; the provider holds no state.
 */
package com.rallazo.pie.ui.iconpicker;

import com.rallazo.compass.CompassSerializerProvider;

public final class PieIconPickerDestination__SerializerProvider implements CompassSerializerProvider {
    public static final PieIconPickerDestination__SerializerProvider INSTANCE = new PieIconPickerDestination__SerializerProvider();

    private PieIconPickerDestination__SerializerProvider() {
    }

    public static final PieIconPickerDestination__Serializer get() {
        return PieIconPickerDestination__Serializer.INSTANCE;
    }
}
