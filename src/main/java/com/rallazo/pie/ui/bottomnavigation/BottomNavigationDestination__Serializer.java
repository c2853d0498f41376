/*
 * Serializes the bottom navigation destination, which has no fields. Writing to a bundle stores
 * nothing, and reading back always returns the shared instance.
 */
package com.rallazo.pie.ui.bottomnavigation;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class BottomNavigationDestination__Serializer implements CompassSerializer<BottomNavigationDestination> {
    public static final BottomNavigationDestination__Serializer INSTANCE = new BottomNavigationDestination__Serializer();

    private BottomNavigationDestination__Serializer() {
    }

    @Override
    public Bundle toBundle(BottomNavigationDestination bottomNavigationDestination) {
        Intrinsics.checkParameterIsNotNull(bottomNavigationDestination, "destination");
        return CompassSerializer.DefaultImpls.toBundle(this, bottomNavigationDestination);
    }

    @Override
    public void toBundle(BottomNavigationDestination bottomNavigationDestination, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bottomNavigationDestination, "destination");
        // Nothing is written after the null checks because the destination holds no state.
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
    }

    public BottomNavigationDestination fromBundle(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        // The bundle's contents are ignored, so any non-null bundle yields the singleton and
        // identity comparisons against INSTANCE keep working.
        return BottomNavigationDestination.INSTANCE;
    }
}
