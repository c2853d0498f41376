/*
 * Writes and reads a PieItemsLevelDestination as a single int under a fully qualified key. A level
 * of -1 round-trips through toBundle and fromBundle to an equal destination.
 */
package com.rallazo.pie.ui.items;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

public final class PieItemsLevelDestination__Serializer implements CompassSerializer<PieItemsLevelDestination> {
    public static final PieItemsLevelDestination__Serializer INSTANCE = new PieItemsLevelDestination__Serializer();

    private static final String KEY_LEVEL = "com.rallazo.pie.ui.items.PieItemsLevelDestination.level";

    public PieItemsLevelDestination fromBundle(Bundle bundle) {
        // Bundle.getInt returns 0 for a missing key, and neither tab list produces a level of 0.
        int level = bundle.getInt(KEY_LEVEL);
        return new PieItemsLevelDestination(level);
    }

    @Override
    public Bundle toBundle(PieItemsLevelDestination destination) {
        // Delegates to the CompassSerializer default implementation.
        return CompassSerializer.DefaultImpls.toBundle(this, destination);
    }

    @Override
    public void toBundle(PieItemsLevelDestination destination, Bundle bundle) {
        bundle.putInt(KEY_LEVEL, destination.getLevel());
    }

    private PieItemsLevelDestination__Serializer() {
    }
}
