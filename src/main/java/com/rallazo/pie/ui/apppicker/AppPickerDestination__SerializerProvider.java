/*
 * Exposes the shared AppPickerDestination__Serializer through a static get(), and is itself a
 * singleton INSTANCE built at class load.
 */
package com.rallazo.pie.ui.apppicker;

import com.rallazo.compass.CompassSerializerProvider;

public final class AppPickerDestination__SerializerProvider implements CompassSerializerProvider {

    public static final AppPickerDestination__Serializer get() {
        return AppPickerDestination__Serializer.INSTANCE;
    }

    public static final AppPickerDestination__SerializerProvider INSTANCE;

    private AppPickerDestination__SerializerProvider() {
    }

    static {
        final AppPickerDestination__SerializerProvider instance = new AppPickerDestination__SerializerProvider();
        INSTANCE = instance;
    }
}
