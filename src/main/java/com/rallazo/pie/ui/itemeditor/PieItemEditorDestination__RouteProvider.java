/*
 * Singleton provider whose static get() returns the shared
 * PieItemEditorDestination__RouteFactory.INSTANCE on every call, never a new factory.
 */
package com.rallazo.pie.ui.itemeditor;

public final class PieItemEditorDestination__RouteProvider implements com.rallazo.compass.CompassRouteFactoryProvider {
  public static final PieItemEditorDestination__RouteProvider INSTANCE = new PieItemEditorDestination__RouteProvider();

  private PieItemEditorDestination__RouteProvider() {
  }

  public static PieItemEditorDestination__RouteFactory get() {
    return PieItemEditorDestination__RouteFactory.INSTANCE;
  }
}
