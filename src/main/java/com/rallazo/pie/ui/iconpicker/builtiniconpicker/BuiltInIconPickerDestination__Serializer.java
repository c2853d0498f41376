/*
 * Converts BuiltInIconPickerDestination to and from an Android Bundle by storing its result code
 * as an int under one fixed key; the one-argument toBundle delegates to the interface's default
 * implementation.
 */
package com.rallazo.pie.ui.iconpicker.builtiniconpicker;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class BuiltInIconPickerDestination__Serializer implements com.rallazo.compass.CompassSerializer<BuiltInIconPickerDestination> {
  /**
   * Prefixing the key with the full class name keeps it apart from other destinations' keys.
   */
  private static final String KEY_RESULT_CODE = "com.rallazo.pie.ui.iconpicker.builtiniconpicker.BuiltInIconPickerDestination.resultCode";

  public static final BuiltInIconPickerDestination__Serializer INSTANCE = new BuiltInIconPickerDestination__Serializer();

  private BuiltInIconPickerDestination__Serializer() {
  }

  @Override
  public BuiltInIconPickerDestination fromBundle(Bundle bundle) {
    Intrinsics.checkParameterIsNotNull(bundle, "bundle");

    // Bundle.getInt yields 0 when the key is absent, so a bundle lacking the entry restores a
    // destination with result code 0 rather than failing.
    int resultCode = bundle.getInt(KEY_RESULT_CODE);

    return new BuiltInIconPickerDestination(resultCode);
  }

  @Override
  public Bundle toBundle(BuiltInIconPickerDestination destination) {
    Intrinsics.checkParameterIsNotNull(destination, "destination");

    return CompassSerializer.DefaultImpls.toBundle(this, destination);
  }

  @Override
  public void toBundle(BuiltInIconPickerDestination destination, Bundle bundle) {
    Intrinsics.checkParameterIsNotNull(destination, "destination");
    Intrinsics.checkParameterIsNotNull(bundle, "bundle");

    bundle.putInt(KEY_RESULT_CODE, destination.getResultCode());
  }
}
