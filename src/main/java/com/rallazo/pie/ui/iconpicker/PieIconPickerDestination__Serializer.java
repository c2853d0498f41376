/*
 * Converts an icon picker destination to and from a Bundle, storing its result code as one int
 * under a fully qualified key. The one-argument toBundle delegates to the interface default, and
 * the two-argument form writes into the given bundle.
 */
package com.rallazo.pie.ui.iconpicker;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

public final class PieIconPickerDestination__Serializer implements CompassSerializer<PieIconPickerDestination> {
    /**
     * fromBundle and toBundle spell out the same literal, and all three must match for a round
     * trip to keep the code.
     */
    private static final String KEY_RESULT_CODE = "com.rallazo.pie.ui.iconpicker.PieIconPickerDestination.resultCode";
    public static final PieIconPickerDestination__Serializer INSTANCE = new PieIconPickerDestination__Serializer();

    private PieIconPickerDestination__Serializer() {

    }

    public PieIconPickerDestination fromBundle(Bundle bundle) {
        // Bundle.getInt returns 0 for a missing key, so a bundle that toBundle did not write
        // yields result code 0.
        return new PieIconPickerDestination(bundle.getInt("com.rallazo.pie.ui.iconpicker.PieIconPickerDestination.resultCode"));
    }

    @Override
    public Bundle toBundle(PieIconPickerDestination destination) {
        return CompassSerializer.DefaultImpls.toBundle(this, destination);
    }

    @Override
    public void toBundle(PieIconPickerDestination destination, Bundle bundle) {
        bundle.putInt("com.rallazo.pie.ui.iconpicker.PieIconPickerDestination.resultCode", destination.getResultCode());
    }
}
