/*
 * Converts AppPickerDestination to and from a Bundle by storing its result code as an int under
 * one key qualified by class and field name. The two-argument toBundle writes into a caller's
 * bundle, and the one-argument form goes through the CompassSerializer default implementation.
 */
package com.rallazo.pie.ui.apppicker;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

public final class AppPickerDestination__Serializer implements CompassSerializer<AppPickerDestination> {
    /**
     * The read and write below spell out this same string inline, so all three must stay identical
     * for a written bundle to read back.
     */
    private static final String KEY_RESULT_CODE = "com.rallazo.pie.ui.apppicker.AppPickerDestination.resultCode";

    @Override
    public AppPickerDestination fromBundle(final Bundle bundle) {
        // A bundle without the key yields resultCode 0, since Bundle.getInt defaults to 0.
        final int resultCode = bundle.getInt("com.rallazo.pie.ui.apppicker.AppPickerDestination.resultCode");
        return new AppPickerDestination(resultCode);
    }

    @Override
    public Bundle toBundle(final AppPickerDestination destination) {
        return CompassSerializer.DefaultImpls.toBundle((CompassSerializer<AppPickerDestination>) this,
                destination);
    }

    @Override
    public void toBundle(final AppPickerDestination destination,
                         final Bundle bundle) {
        // Round trip: a destination with code 5 is written as 5 under the key, and fromBundle
        // reads 5 back into an equal destination.
        bundle.putInt("com.rallazo.pie.ui.apppicker.AppPickerDestination.resultCode",
                destination.getResultCode());
    }

    public static final AppPickerDestination__Serializer INSTANCE;

    private AppPickerDestination__Serializer() {
    }

    static {
        final AppPickerDestination__Serializer instance = new AppPickerDestination__Serializer();
        INSTANCE = instance;
    }
}
