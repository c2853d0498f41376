/*
 * Singleton provider whose static get() hands out the shared
 * BuiltInIconPickerDestination__RouteFactory.INSTANCE rather than a new factory, so every lookup
 * yields the same object.
 */
package com.rallazo.pie.ui.iconpicker.builtiniconpicker;

public final class BuiltInIconPickerDestination__RouteProvider implements com.rallazo.compass.CompassRouteFactoryProvider {
  public static final BuiltInIconPickerDestination__RouteProvider INSTANCE = new BuiltInIconPickerDestination__RouteProvider();

  private BuiltInIconPickerDestination__RouteProvider() {
  }

  public static BuiltInIconPickerDestination__RouteFactory get() {
    return BuiltInIconPickerDestination__RouteFactory.INSTANCE;
  }
}
