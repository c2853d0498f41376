/*
 * Hands out the one route factory for the notification blacklist destination through a static get,
 * so every lookup reaches the same shared factory instance.
 */
package com.rallazo.pie.ui.notificationblacklist;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class NotificationBlacklistDestination__RouteProvider implements CompassRouteFactoryProvider{
  public static final NotificationBlacklistDestination__RouteProvider INSTANCE = new NotificationBlacklistDestination__RouteProvider();

  private NotificationBlacklistDestination__RouteProvider() {

  }

  public static final NotificationBlacklistDestination__RouteFactory get() {
    return NotificationBlacklistDestination__RouteFactory.INSTANCE;

  }
}
