/*
 * Hands out the single InstallHideNavBarDestination__Serializer instance from a static get; the
 * provider is a stateless singleton with a private constructor.
 */
package com.rallazo.pie.ui.common;

import com.rallazo.compass.CompassSerializerProvider;

public final class InstallHideNavBarDestination__SerializerProvider implements CompassSerializerProvider {

    public static final InstallHideNavBarDestination__SerializerProvider INSTANCE = new InstallHideNavBarDestination__SerializerProvider();

    private InstallHideNavBarDestination__SerializerProvider() {
    }

    public static final InstallHideNavBarDestination__Serializer get() {
        return InstallHideNavBarDestination__Serializer.INSTANCE;
    }

}
