/*
 * Stateless singleton destination marker, annotated for the compass navigation library, which its
 * companion provider classes serve.
 */
package com.rallazo.pie.ui.size;

import com.rallazo.compass.Destination;
import com.rallazo.compass.Detour;

@Destination
@Detour
public final class PieSizeDestination {
   public static final PieSizeDestination INSTANCE;


   static {
      PieSizeDestination instance = new PieSizeDestination();
      INSTANCE = instance;
   }

   private PieSizeDestination() {
   }
}
