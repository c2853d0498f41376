/*
 * Saves an action picker destination to a Bundle and restores it, storing the result code and
 * level as ints under keys named after the class and field. The single-argument toBundle defers to
 * the interface default, while the two-argument form writes into a given bundle.
 */
package com.rallazo.pie.ui.actionpicker;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

public final class PieActionPickerDestination__Serializer implements CompassSerializer<PieActionPickerDestination> {
    private static final String KEY_LEVEL = "com.rallazo.pie.ui.actionpicker.PieActionPickerDestination.level";
    private static final String KEY_RESULT_CODE = "com.rallazo.pie.ui.actionpicker.PieActionPickerDestination.resultCode";
    public static final PieActionPickerDestination__Serializer INSTANCE = new PieActionPickerDestination__Serializer();

    private PieActionPickerDestination__Serializer() {}

    @Override
    public PieActionPickerDestination fromBundle(Bundle bundle) {
        // getInt returns 0 for a missing key, so a bundle without these entries yields resultCode
        // 0 and level 0.
        int resultCode = bundle.getInt(KEY_RESULT_CODE);
        int level = bundle.getInt(KEY_LEVEL);
        return new PieActionPickerDestination(resultCode, level);
    }

    @Override
    public Bundle toBundle(PieActionPickerDestination destination) {
        return CompassSerializer.DefaultImpls.toBundle(this, destination);
    }

    @Override
    public void toBundle(PieActionPickerDestination destination, Bundle bundle) {
        bundle.putInt(KEY_RESULT_CODE, destination.getResultCode());
        bundle.putInt(KEY_LEVEL, destination.getLevel());
    }
}
