/*
 * Hands out the single PieColorsEditorDestination__Serializer instance from a static get; like the
 * serializer, this provider is a stateless singleton with a private constructor.
 */
package com.rallazo.pie.ui.colorseditor;

import com.rallazo.compass.CompassSerializerProvider;

public final class PieColorsEditorDestination__SerializerProvider implements CompassSerializerProvider {

    public static final PieColorsEditorDestination__SerializerProvider INSTANCE = new PieColorsEditorDestination__SerializerProvider();

    private PieColorsEditorDestination__SerializerProvider() {
    }

    public static final PieColorsEditorDestination__Serializer get() {
        return PieColorsEditorDestination__Serializer.INSTANCE;
    }

}
