/*
 * Converts the pie colors destination to and from a Bundle; since the destination is a singleton
 * with no fields, nothing is written or read.
 */
package com.rallazo.pie.ui.colors;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

public final class PieColorsDestination__Serializer implements CompassSerializer<PieColorsDestination> {
    public static final PieColorsDestination__Serializer INSTANCE = new PieColorsDestination__Serializer();

    public PieColorsDestination fromBundle(Bundle bundle) {
        // The bundle's contents are ignored; restoring always yields the one shared instance.
        return PieColorsDestination.INSTANCE;
    }

    @Override
    public Bundle toBundle(PieColorsDestination pieColorsDestination) {
        // Delegates to the interface's default implementation, which works with the two-argument
        // toBundle below.
        return CompassSerializer.DefaultImpls.toBundle(this, pieColorsDestination);
    }

    @Override
    public void toBundle(PieColorsDestination pieColorsDestination, Bundle bundle) {
        // the destination carries no arguments
    }

    private PieColorsDestination__Serializer() {
    }
}
