/*
 * Exposes the serializer for the app shortcut picker destination. Every call to get returns the
 * same singleton, so the serializer carries no per-call state.
 */
package com.rallazo.pie.ui.appshortcutpicker;

import com.rallazo.compass.CompassSerializerProvider;

public final class AppShortcutPickerDestination__SerializerProvider implements CompassSerializerProvider {
    public static final AppShortcutPickerDestination__SerializerProvider INSTANCE = new AppShortcutPickerDestination__SerializerProvider();

    private AppShortcutPickerDestination__SerializerProvider() {
    }

    public static final AppShortcutPickerDestination__Serializer get() {
        return AppShortcutPickerDestination__Serializer.INSTANCE;
    }
}
