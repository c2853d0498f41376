/*
 * Bundle conversion for the home destination, which has no fields. Reading ignores the Bundle's
 * contents, and writing stores nothing.
 */
package com.rallazo.pie.ui.home;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDestination__Serializer implements CompassSerializer<HomeDestination> {

    public static final HomeDestination__Serializer INSTANCE = new HomeDestination__Serializer();

    private HomeDestination__Serializer() {
    }

    @Override
    public HomeDestination fromBundle(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        // The shared INSTANCE is always returned, so the destination keeps a single identity
        // across round trips.
        return HomeDestination.INSTANCE;
    }

    @Override
    public Bundle toBundle(HomeDestination destination) {
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        // Builds the Bundle through the interface's default implementation.
        return CompassSerializer.DefaultImpls.toBundle(this, destination);
    }

    @Override
    public void toBundle(HomeDestination destination, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        // Only the null checks run; the Bundle is left unchanged because there is nothing to
        // store.
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
    }
}
