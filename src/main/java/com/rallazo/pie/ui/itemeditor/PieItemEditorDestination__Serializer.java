/*
 * Stores a PieItemEditorDestination in an Android Bundle as an int result code plus the item as a
 * Parcelable, each under its own class-prefixed key, and rebuilds it from those two entries; the
 * one-argument toBundle delegates to the interface's default implementation.
 */
package com.rallazo.pie.ui.itemeditor;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;
import com.rallazo.pie.data.items.PieItem;

import kotlin.jvm.internal.Intrinsics;

public final class PieItemEditorDestination__Serializer implements com.rallazo.compass.CompassSerializer<PieItemEditorDestination> {
  private static final String KEY_RESULT_CODE = "com.rallazo.pie.ui.itemeditor.PieItemEditorDestination.resultCode";

  private static final String KEY_ITEM = "com.rallazo.pie.ui.itemeditor.PieItemEditorDestination.item";

  public static final PieItemEditorDestination__Serializer INSTANCE = new PieItemEditorDestination__Serializer();

  private PieItemEditorDestination__Serializer() {
  }

  @Override
  public PieItemEditorDestination fromBundle(Bundle bundle) {
    Intrinsics.checkParameterIsNotNull(bundle, "bundle");

    // A missing result-code entry reads back as 0, since Bundle.getInt defaults to that.
    int resultCode = bundle.getInt(KEY_RESULT_CODE);
    PieItem item = bundle.getParcelable(KEY_ITEM);
    // getParcelable returns null for a missing entry, and this check then throws, so a bundle
    // without an item never yields a destination.
    Intrinsics.checkExpressionValueIsNotNull(item, "item");

    return new PieItemEditorDestination(resultCode,item);
  }

  @Override
  public Bundle toBundle(PieItemEditorDestination destination) {
    Intrinsics.checkParameterIsNotNull(destination, "destination");

    return CompassSerializer.DefaultImpls.toBundle(this, destination);
  }

  @Override
  public void toBundle(PieItemEditorDestination destination, Bundle bundle) {
    Intrinsics.checkParameterIsNotNull(destination, "destination");
    Intrinsics.checkParameterIsNotNull(bundle, "bundle");

    bundle.putInt(KEY_RESULT_CODE, destination.getResultCode());
    bundle.putParcelable(KEY_ITEM, destination.item());
  }
}
