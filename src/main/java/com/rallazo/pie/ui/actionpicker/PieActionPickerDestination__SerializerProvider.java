/*
 * Hands out the one shared serializer instance for the action picker destination, so the
 * navigation layer can store it in a Bundle and restore it.
 */
package com.rallazo.pie.ui.actionpicker;

import com.rallazo.compass.CompassSerializerProvider;

public final class PieActionPickerDestination__SerializerProvider implements CompassSerializerProvider {
    public static final PieActionPickerDestination__SerializerProvider INSTANCE = new PieActionPickerDestination__SerializerProvider();

    private PieActionPickerDestination__SerializerProvider() {}

    public static final PieActionPickerDestination__Serializer get() {
        return PieActionPickerDestination__Serializer.INSTANCE;
    }
}
