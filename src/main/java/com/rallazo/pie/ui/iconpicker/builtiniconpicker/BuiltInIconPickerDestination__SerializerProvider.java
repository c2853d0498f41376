/*
 * Singleton provider whose static get() returns the shared
 * BuiltInIconPickerDestination__Serializer.INSTANCE, so all callers use one serializer object
 * rather than a new one each time.
 */
package com.rallazo.pie.ui.iconpicker.builtiniconpicker;

public final class BuiltInIconPickerDestination__SerializerProvider implements com.rallazo.compass.CompassSerializerProvider {
  public static final BuiltInIconPickerDestination__SerializerProvider INSTANCE = new BuiltInIconPickerDestination__SerializerProvider();

  private BuiltInIconPickerDestination__SerializerProvider() {
  }

  public static BuiltInIconPickerDestination__Serializer get() {
    return BuiltInIconPickerDestination__Serializer.INSTANCE;
  }
}
