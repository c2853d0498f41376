/*
 * Singleton factory mapping a PieItemEditorDestination to a new PieItemEditorFragment after a
 * non-null check; no field is passed here, and the fragment obtains its destination through its
 * own delegate.
 */
package com.rallazo.pie.ui.itemeditor;

import android.support.v4.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class PieItemEditorDestination__RouteFactory implements com.rallazo.compass.FragmentRouteFactory<PieItemEditorDestination> {
  public static final PieItemEditorDestination__RouteFactory INSTANCE = new PieItemEditorDestination__RouteFactory();

  private PieItemEditorDestination__RouteFactory() {
  }

  @Override
  public Fragment createFragment(PieItemEditorDestination destination) {
    Intrinsics.checkParameterIsNotNull(destination, "destination");

        return new PieItemEditorFragment();
  }
}
