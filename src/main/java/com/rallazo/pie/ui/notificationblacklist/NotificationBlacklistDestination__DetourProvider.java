/*
 * Supplies the detour used when navigating to the notification blacklist destination; get is
 * static, so callers never need the INSTANCE singleton to reach it.
 */
package com.rallazo.pie.ui.notificationblacklist;

import com.rallazo.compass.CompassDetour;
import com.rallazo.compass.CompassDetourProvider;
import com.rallazo.essentials.ui.traveler.detour.HorizontalDetour;

public final class NotificationBlacklistDestination__DetourProvider implements CompassDetourProvider{
  public static final NotificationBlacklistDestination__DetourProvider INSTANCE = new NotificationBlacklistDestination__DetourProvider();

  private NotificationBlacklistDestination__DetourProvider() {

  }

  /**
   * Builds a new HorizontalDetour on every call rather than sharing one.
   */
  public static final CompassDetour get() {
    return new HorizontalDetour();

  }
}
