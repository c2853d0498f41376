/*
 * Converts the notifications destination to and from a Bundle; with no fields to keep, writing
 * stores nothing and reading returns the singleton.
 */
package com.rallazo.pie.ui.notifications;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

public final class NotificationsDestination__Serializer implements CompassSerializer<NotificationsDestination>{
  public static final NotificationsDestination__Serializer INSTANCE = new NotificationsDestination__Serializer();

  private NotificationsDestination__Serializer() {

  }

  /**
   * The bundle goes unread, so null or empty input yields the same singleton.
   */
  public NotificationsDestination fromBundle(final Bundle bundle) {
    return NotificationsDestination.INSTANCE;

  }

  /**
   * Uses the CompassSerializer default implementation, passing this serializer in.
   */
  @Override
  public Bundle toBundle(final NotificationsDestination destination) {
    return CompassSerializer.DefaultImpls.toBundle(this,destination);

  }

  /**
   * Empty because the destination has no state to write.
   */
  @Override
  public void toBundle(final NotificationsDestination destination, final Bundle
  bundle) {
  }
}
