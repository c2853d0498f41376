/*
 * Hands out the single HideNavBarPlayStorePageDestination__Serializer instance from a static get;
 * the provider is a stateless singleton with a private constructor.
 */
package com.rallazo.pie.ui.common;

import com.rallazo.compass.CompassSerializerProvider;

public final class HideNavBarPlayStorePageDestination__SerializerProvider implements CompassSerializerProvider {

    public static final HideNavBarPlayStorePageDestination__SerializerProvider INSTANCE = new HideNavBarPlayStorePageDestination__SerializerProvider();

    private HideNavBarPlayStorePageDestination__SerializerProvider() {
    }

    public static final HideNavBarPlayStorePageDestination__Serializer get() {
        return HideNavBarPlayStorePageDestination__Serializer.INSTANCE;
    }

}
