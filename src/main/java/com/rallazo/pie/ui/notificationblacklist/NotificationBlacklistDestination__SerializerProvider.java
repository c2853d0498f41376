/*
 * Exposes the serializer for the notification blacklist destination through a static get, so each
 * lookup returns the shared Serializer INSTANCE instead of a new one.
 */
package com.rallazo.pie.ui.notificationblacklist;

import com.rallazo.compass.CompassSerializerProvider;

public final class NotificationBlacklistDestination__SerializerProvider implements CompassSerializerProvider{
  public static final NotificationBlacklistDestination__SerializerProvider INSTANCE = new NotificationBlacklistDestination__SerializerProvider();

  private NotificationBlacklistDestination__SerializerProvider() {

  }

  public static final NotificationBlacklistDestination__Serializer get() {
    return NotificationBlacklistDestination__Serializer.INSTANCE;

  }
}
