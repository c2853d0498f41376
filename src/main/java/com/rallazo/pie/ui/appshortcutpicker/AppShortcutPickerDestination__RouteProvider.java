/*
 * Hands out the route factory for the app shortcut picker destination. Every call to get returns
 * the same singleton rather than building a new factory.
 */
package com.rallazo.pie.ui.appshortcutpicker;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class AppShortcutPickerDestination__RouteProvider implements CompassRouteFactoryProvider {
    public static final AppShortcutPickerDestination__RouteProvider INSTANCE = new AppShortcutPickerDestination__RouteProvider();

    private AppShortcutPickerDestination__RouteProvider() {
    }

    public static final AppShortcutPickerDestination__RouteFactory get() {
        return AppShortcutPickerDestination__RouteFactory.INSTANCE;
    }
}
