/*
 * Writes a PieColorsEditorDestination's key into a Bundle and rebuilds the destination from one,
 * so the destination can be carried in a Bundle and restored with the same key.
 */
package com.rallazo.pie.ui.colorseditor;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

public final class PieColorsEditorDestination__Serializer implements CompassSerializer<PieColorsEditorDestination> {

    /**
     * The entry name is the fully qualified class name plus the field name, which keeps it apart
     * from other entries in a shared Bundle.
     */
    private static final String KEY_KEY = "com.rallazo.pie.ui.colorseditor.PieColorsEditorDestination.key";

    public static final PieColorsEditorDestination__Serializer INSTANCE = new PieColorsEditorDestination__Serializer();

    private PieColorsEditorDestination__Serializer() {
    }

    @Override
    public Bundle toBundle(PieColorsEditorDestination destination) {
        e.e.b.i_2.b(destination, "destination");
        return CompassSerializer.DefaultImpls.a(this, destination);
    }

    @Override
    public void toBundle(PieColorsEditorDestination destination, Bundle bundle) {
        e.e.b.i_2.b(destination, "destination");
        e.e.b.i_2.b(bundle, "bundle");
        // This literal matches KEY_KEY, so fromBundle reads back what is written here; change both
        // together.
        bundle.putString("com.rallazo.pie.ui.colorseditor.PieColorsEditorDestination.key", destination.getKey());
    }

    public PieColorsEditorDestination fromBundle(Bundle bundle) {
        e.e.b.i_2.b(bundle, "bundle");

        // If the bundle has no entry for the key, getString returns null, and that null is passed
        // on to the next call and the constructor.
        String key = bundle.getString(KEY_KEY);
        e.e.b.i_2.a((Object) key, "key");

        return new PieColorsEditorDestination(key);

    }

}
