/*
 * Provides the detour for navigating to the notifications destination; the static get means
 * callers need no provider instance.
 */
package com.rallazo.pie.ui.notifications;

import com.rallazo.compass.CompassDetour;
import com.rallazo.compass.CompassDetourProvider;
import com.rallazo.essentials.ui.traveler.detour.HorizontalDetour;

public final class NotificationsDestination__DetourProvider implements CompassDetourProvider{
  public static final NotificationsDestination__DetourProvider INSTANCE = new NotificationsDestination__DetourProvider();

  private NotificationsDestination__DetourProvider() {

  }

  /**
   * Each call creates a fresh HorizontalDetour instead of reusing one.
   */
  public static final CompassDetour get() {
    return new HorizontalDetour();

  }
}
