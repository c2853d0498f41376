/*
 * Singleton factory that turns a BuiltInIconPickerDestination into its screen: after a non-null
 * check on the destination it returns a fresh BuiltInIconPickerDialog, reading none of the
 * destination's fields.
 */
package com.rallazo.pie.ui.iconpicker.builtiniconpicker;

import android.support.v4.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class BuiltInIconPickerDestination__RouteFactory implements com.rallazo.compass.FragmentRouteFactory<BuiltInIconPickerDestination> {
  public static final BuiltInIconPickerDestination__RouteFactory INSTANCE = new BuiltInIconPickerDestination__RouteFactory();

  private BuiltInIconPickerDestination__RouteFactory() {
  }

  @Override
  public Fragment createFragment(BuiltInIconPickerDestination destination) {
    Intrinsics.checkParameterIsNotNull(destination, "destination");

        return new BuiltInIconPickerDialog();
  }
}
