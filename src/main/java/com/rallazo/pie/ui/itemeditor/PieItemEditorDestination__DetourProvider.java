/*
 * Supplies the item editor's transition: each get() call builds a new HorizontalDetour cast to
 * CompassDetour, unlike the route and serializer providers, which return shared instances.
 */
package com.rallazo.pie.ui.itemeditor;

import com.rallazo.essentials.ui.traveler.detour.HorizontalDetour;

public final class PieItemEditorDestination__DetourProvider implements com.rallazo.compass.CompassDetourProvider {
  public static final PieItemEditorDestination__DetourProvider INSTANCE = new PieItemEditorDestination__DetourProvider();

  private PieItemEditorDestination__DetourProvider() {
  }

  public static com.rallazo.compass.CompassDetour get() {
    return (com.rallazo.compass.CompassDetour) new HorizontalDetour();
  }
}
