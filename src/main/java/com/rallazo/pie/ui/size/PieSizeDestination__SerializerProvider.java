/*
 * Exposes the shared PieSizeDestination__Serializer singleton through a static get, so every
 * caller receives the same stateless serializer.
 */
package com.rallazo.pie.ui.size;

import com.rallazo.compass.CompassSerializerProvider;

public final class PieSizeDestination__SerializerProvider implements CompassSerializerProvider {
   public static final PieSizeDestination__SerializerProvider INSTANCE;


   static {
      PieSizeDestination__SerializerProvider instance = new PieSizeDestination__SerializerProvider();
      INSTANCE = instance;
   }

   private PieSizeDestination__SerializerProvider() {
   }

   public static final PieSizeDestination__Serializer get() {
      return PieSizeDestination__Serializer.INSTANCE;
   }
}
