/*
 * Converts a PieIconEditorDestination to and from a Bundle. The result code is stored as an int
 * and the icon as a Parcelable, each under a key made from the class name plus the field name, and
 * fromBundle reads the same keys back into a new instance.
 */
package com.rallazo.pie.ui.iconeditor;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;
import com.rallazo.pie.data.icon.Icon;

import kotlin.jvm.internal.Intrinsics;

public final class PieIconEditorDestination__Serializer implements CompassSerializer<PieIconEditorDestination> {

    private static final String KEY_ICON = "com.rallazo.pie.ui.iconeditor.PieIconEditorDestination.icon";

    public static final PieIconEditorDestination__Serializer INSTANCE = new PieIconEditorDestination__Serializer();

    private PieIconEditorDestination__Serializer() {
    }

    private static final String KEY_RESULT_CODE = "com.rallazo.pie.ui.iconeditor.PieIconEditorDestination.resultCode";

    @Override
    public PieIconEditorDestination fromBundle(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        // A missing result code reads as 0.
        int resultCode = bundle.getInt(KEY_RESULT_CODE);
        Icon icon = bundle.getParcelable(KEY_ICON);
        // Fails if the Bundle has no icon, so a Bundle without the icon key cannot produce a
        // destination.
        Intrinsics.checkExpressionValueIsNotNull(icon, "icon");
        return new PieIconEditorDestination(resultCode, icon);
    }

    @Override
    public Bundle toBundle(PieIconEditorDestination destination) {
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        // Builds the Bundle through the interface's default implementation.
        return CompassSerializer.DefaultImpls.toBundle(this, destination);
    }

    @Override
    public void toBundle(PieIconEditorDestination destination, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        bundle.putInt(KEY_RESULT_CODE, destination.getResultCode());
        // Writing the icon as a Parcelable requires Icon to be Parcelable; the key must match the
        // one read in fromBundle.
        bundle.putParcelable(KEY_ICON, destination.getIcon());
    }
}
