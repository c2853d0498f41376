/*
 * Exposes the shared PieSizeDestination__RouteFactory singleton through a static get, so every
 * lookup yields the same stateless factory.
 */
package com.rallazo.pie.ui.size;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class PieSizeDestination__RouteProvider implements CompassRouteFactoryProvider {
   public static final PieSizeDestination__RouteProvider INSTANCE;


   static {
      PieSizeDestination__RouteProvider instance = new PieSizeDestination__RouteProvider();
      INSTANCE = instance;
   }

   private PieSizeDestination__RouteProvider() {
   }

   public static final PieSizeDestination__RouteFactory get() {
      return PieSizeDestination__RouteFactory.INSTANCE;
   }
}
