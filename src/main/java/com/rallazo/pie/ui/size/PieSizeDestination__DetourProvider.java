/*
 * Supplies the transition for PieSizeDestination. The static get returns a new HorizontalDetour on
 * every call rather than a shared one, and the INSTANCE singleton carries no state.
 */
package com.rallazo.pie.ui.size;

import com.rallazo.compass.CompassDetour;
import com.rallazo.compass.CompassDetourProvider;
import com.rallazo.essentials.ui.traveler.detour.HorizontalDetour;

public final class PieSizeDestination__DetourProvider implements CompassDetourProvider {
   public static final PieSizeDestination__DetourProvider INSTANCE;


   static {
      PieSizeDestination__DetourProvider instance = new PieSizeDestination__DetourProvider();
      INSTANCE = instance;
   }

   private PieSizeDestination__DetourProvider() {
   }

   public static final CompassDetour get() {
      return (CompassDetour)(new HorizontalDetour());
   }
}
