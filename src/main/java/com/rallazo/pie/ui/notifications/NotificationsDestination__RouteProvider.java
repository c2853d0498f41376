/*
 * Gives out the single notifications route factory through a static get, so all lookups share the
 * same factory instance.
 */
package com.rallazo.pie.ui.notifications;

import com.rallazo.compass.CompassRouteFactoryProvider;

public final class NotificationsDestination__RouteProvider implements CompassRouteFactoryProvider{
  public static final NotificationsDestination__RouteProvider INSTANCE = new NotificationsDestination__RouteProvider();

  private NotificationsDestination__RouteProvider() {

  }

  public static final NotificationsDestination__RouteFactory get() {
    return NotificationsDestination__RouteFactory.INSTANCE;

  }
}
