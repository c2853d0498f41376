/*
 * Hands out the single home serializer, so callers share one stateless instance.
 */
package com.rallazo.pie.ui.home;

import com.rallazo.compass.CompassSerializerProvider;

public final class HomeDestination__SerializerProvider implements CompassSerializerProvider {

    public static final HomeDestination__SerializerProvider INSTANCE = new HomeDestination__SerializerProvider();

    private HomeDestination__SerializerProvider() {
    }

    /**
     * Returns the same serializer instance on every call.
     */
    public static HomeDestination__Serializer get() {
        return HomeDestination__Serializer.INSTANCE;
    }
}
