/*
 * Maps an app shortcut picker destination to the fragment that shows it, through one shared
 * factory instance.
 */
package com.rallazo.pie.ui.appshortcutpicker;

import android.support.v4.app.Fragment;

import com.rallazo.compass.FragmentRouteFactory;

import kotlin.jvm.internal.Intrinsics;

public final class AppShortcutPickerDestination__RouteFactory implements FragmentRouteFactory<AppShortcutPickerDestination> {
    public static final AppShortcutPickerDestination__RouteFactory INSTANCE = new AppShortcutPickerDestination__RouteFactory();

    private AppShortcutPickerDestination__RouteFactory() {
    }

    @Override
    public Fragment createFragment(AppShortcutPickerDestination appShortcutPickerDestination) {
        // A null destination is rejected here, but the result code it carries is not handed to the
        // new fragment.
        Intrinsics.checkParameterIsNotNull(appShortcutPickerDestination, "destination");
        return (Fragment) new AppShortcutPickerFragment();
    }
}
