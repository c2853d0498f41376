/*
 * Singleton provider whose static get returns the shared level serializer. Together with the route
 * provider, it means both parts of a level destination come from fixed singletons.
 */
package com.rallazo.pie.ui.items;

import com.rallazo.compass.CompassSerializerProvider;

/**
 * Serializer provider for [PieItemsLevelDestination]
 */
public final class PieItemsLevelDestination__SerializerProvider implements CompassSerializerProvider {
    public static final PieItemsLevelDestination__SerializerProvider INSTANCE = new PieItemsLevelDestination__SerializerProvider();

    public static final PieItemsLevelDestination__Serializer get() {
        return PieItemsLevelDestination__Serializer.INSTANCE;
    }

    private PieItemsLevelDestination__SerializerProvider() {
    }
}
