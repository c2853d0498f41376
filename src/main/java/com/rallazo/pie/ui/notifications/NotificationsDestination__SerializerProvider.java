/*
 * Returns the shared notifications serializer through a static get, so each lookup yields the same
 * Serializer INSTANCE rather than a new one.
 */
package com.rallazo.pie.ui.notifications;

import com.rallazo.compass.CompassSerializerProvider;

public final class NotificationsDestination__SerializerProvider implements CompassSerializerProvider{
  public static final NotificationsDestination__SerializerProvider INSTANCE = new NotificationsDestination__SerializerProvider();

  private NotificationsDestination__SerializerProvider() {

  }

  public static final NotificationsDestination__Serializer get() {
    return NotificationsDestination__Serializer.INSTANCE;

  }
}
