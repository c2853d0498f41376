/*
 * Exposes the serializer for the bottom navigation destination. Every call to get returns the same
 * singleton.
 */
package com.rallazo.pie.ui.bottomnavigation;

import com.rallazo.compass.CompassSerializerProvider;

public final class BottomNavigationDestination__SerializerProvider implements CompassSerializerProvider {
    public static final BottomNavigationDestination__SerializerProvider INSTANCE = new BottomNavigationDestination__SerializerProvider();

    private BottomNavigationDestination__SerializerProvider() {
    }

    public static final BottomNavigationDestination__Serializer get() {
        return BottomNavigationDestination__Serializer.INSTANCE;
    }
}
