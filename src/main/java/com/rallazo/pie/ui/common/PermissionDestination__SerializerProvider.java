/*
 * Hands out the single PermissionDestination serializer, so callers share one stateless instance.
 */
package com.rallazo.pie.ui.common;

import com.rallazo.compass.CompassSerializerProvider;

public final class PermissionDestination__SerializerProvider implements CompassSerializerProvider {

    public static final PermissionDestination__SerializerProvider INSTANCE = new PermissionDestination__SerializerProvider();

    private PermissionDestination__SerializerProvider() {
    }

    /**
     * Returns the same serializer instance on every call.
     */
    public static PermissionDestination__Serializer get() {
        return PermissionDestination__Serializer.INSTANCE;
    }
}
