/*
 * Singleton provider whose static get returns the shared PieItemsDestination serializer. The
 * private constructor keeps INSTANCE the only provider object.
 */
package com.rallazo.pie.ui.items;

import com.rallazo.compass.CompassSerializerProvider;

/**
 * Serializer provider for [PieItemsDestination]
 */
public final class PieItemsDestination__SerializerProvider implements CompassSerializerProvider {
    public static final PieItemsDestination__SerializerProvider INSTANCE = new PieItemsDestination__SerializerProvider();

    public static final PieItemsDestination__Serializer get() {
        return PieItemsDestination__Serializer.INSTANCE;
    }

    private PieItemsDestination__SerializerProvider() {
    }
}
