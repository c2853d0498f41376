/*
 * Supplies the transition for navigating to the icon picker: the singleton's get returns a new
 * HorizontalDetour on each call.
 */
package com.rallazo.pie.ui.iconpicker;

import com.rallazo.compass.CompassDetour;
import com.rallazo.compass.CompassDetourProvider;
import com.rallazo.essentials.ui.traveler.detour.HorizontalDetour;

public final class PieIconPickerDestination__DetourProvider implements CompassDetourProvider {
  public static final PieIconPickerDestination__DetourProvider INSTANCE = new PieIconPickerDestination__DetourProvider();

  private PieIconPickerDestination__DetourProvider() {
  }

  public static final CompassDetour get(){
    return new HorizontalDetour();
  }
}
