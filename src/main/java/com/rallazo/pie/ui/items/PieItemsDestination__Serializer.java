/*
 * Converts a PieItemsDestination to and from an Android Bundle under one fully qualified key. A
 * destination written by toBundle reads back equal through fromBundle.
 */
package com.rallazo.pie.ui.items;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

public final class PieItemsDestination__Serializer implements CompassSerializer<PieItemsDestination> {

    public static final PieItemsDestination__Serializer INSTANCE = new PieItemsDestination__Serializer();
    private static final String KEY_USE_POINTS = "com.rallazo.pie.ui.items.PieItemsDestination.usePoints";

    public PieItemsDestination fromBundle(Bundle bundle) {
        // Bundle.getBoolean returns false when the key is absent, so an empty bundle gives items
        // mode.
        boolean usePoints = bundle.getBoolean(KEY_USE_POINTS);
        return new PieItemsDestination(usePoints);
    }

    @Override
    public Bundle toBundle(PieItemsDestination destination) {
        // Delegates to the CompassSerializer default implementation instead of building the Bundle
        // here.
        return CompassSerializer.DefaultImpls.toBundle(this, destination);
    }

    @Override
    public void toBundle(PieItemsDestination destination, Bundle bundle) {
        bundle.putBoolean(KEY_USE_POINTS, destination.getUsePoints());
    }

    private PieItemsDestination__Serializer() {
    }
}
