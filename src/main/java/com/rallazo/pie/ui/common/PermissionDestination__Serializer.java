/*
 * Converts a PermissionDestination to and from a Bundle. Each field is stored under a key made
 * from the class name plus the field name. Writing goes through toBundle, and fromBundle reads the
 * same two keys back into a new instance.
 */
package com.rallazo.pie.ui.common;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDestination__Serializer implements CompassSerializer<PermissionDestination> {

    /**
     * Both keys must match between fromBundle and toBundle, or a round trip loses the value.
     */
    private static final String KEY_PERMISSIONS = "com.rallazo.pie.ui.common.PermissionDestination.permissions";

    private static final String KEY_FINISH_ACTIVITY = "com.rallazo.pie.ui.common.PermissionDestination.finishActivity";

    public static final PermissionDestination__Serializer INSTANCE = new PermissionDestination__Serializer();

    private PermissionDestination__Serializer() {
    }

    @Override
    public PermissionDestination fromBundle(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        // A missing key reads as 0 for the int and false for the boolean, so an empty Bundle
        // yields PermissionDestination(0, false).
        int permissions = bundle.getInt(KEY_PERMISSIONS);
        boolean finishActivity = bundle.getBoolean(KEY_FINISH_ACTIVITY);
        return new PermissionDestination(permissions, finishActivity);
    }

    @Override
    public Bundle toBundle(PermissionDestination destination) {
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        // Builds the Bundle through the interface's default implementation.
        return CompassSerializer.DefaultImpls.toBundle(this, destination);
    }

    @Override
    public void toBundle(PermissionDestination destination, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        // Fills a caller-supplied Bundle in place, overwriting any earlier values under these
        // keys.
        bundle.putInt(KEY_PERMISSIONS, destination.getPermissions());
        bundle.putBoolean(KEY_FINISH_ACTIVITY, destination.getFinishActivity());
    }
}
