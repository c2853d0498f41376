/*
 * Singleton provider whose static get() returns the shared
 * PieItemEditorDestination__Serializer.INSTANCE, never a new serializer, so all lookups share one.
 */
package com.rallazo.pie.ui.itemeditor;

public final class PieItemEditorDestination__SerializerProvider implements com.rallazo.compass.CompassSerializerProvider {
  public static final PieItemEditorDestination__SerializerProvider INSTANCE = new PieItemEditorDestination__SerializerProvider();

  private PieItemEditorDestination__SerializerProvider() {
  }

  public static PieItemEditorDestination__Serializer get() {
    return PieItemEditorDestination__Serializer.INSTANCE;
  }
}
