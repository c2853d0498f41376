/*
 * Converts an app shortcut picker destination to and from a Bundle by storing its result code
 * under one class-qualified key. The one-argument toBundle hands off to the interface's default
 * implementation, while the two-argument form writes the field into a bundle the caller supplies.
 */
package com.rallazo.pie.ui.appshortcutpicker;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class AppShortcutPickerDestination__Serializer implements CompassSerializer<AppShortcutPickerDestination> {
    /**
     * Prefixing the key with the full class name keeps it apart from other entries that may share
     * the same bundle.
     */
    private static final String KEY_RESULT_CODE = "com.rallazo.pie.ui.appshortcutpicker.AppShortcutPickerDestination.resultCode";
    public static final AppShortcutPickerDestination__Serializer INSTANCE = new AppShortcutPickerDestination__Serializer();

    private AppShortcutPickerDestination__Serializer() {
    }

    @Override
    public Bundle toBundle(AppShortcutPickerDestination appShortcutPickerDestination) {
        Intrinsics.checkParameterIsNotNull(appShortcutPickerDestination, "destination");
        return CompassSerializer.DefaultImpls.toBundle(this, appShortcutPickerDestination);
    }

    @Override
    public void toBundle(AppShortcutPickerDestination appShortcutPickerDestination, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(appShortcutPickerDestination, "destination");
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        bundle.putInt(KEY_RESULT_CODE, appShortcutPickerDestination.getResultCode());
    }

    public AppShortcutPickerDestination fromBundle(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        // A bundle that lacks the key yields result code 0, because Bundle.getInt returns 0 for a
        // missing key.
        return new AppShortcutPickerDestination(bundle.getInt(KEY_RESULT_CODE));
    }
}
