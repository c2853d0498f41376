/*
 * Converts the notification blacklist destination to and from a Bundle; because the destination
 * has no fields, nothing is written, and reading always yields the singleton.
 */
package com.rallazo.pie.ui.notificationblacklist;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

public final class NotificationBlacklistDestination__Serializer implements CompassSerializer<NotificationBlacklistDestination>{
  public static final NotificationBlacklistDestination__Serializer INSTANCE = new NotificationBlacklistDestination__Serializer();

  private NotificationBlacklistDestination__Serializer() {

  }

  /**
   * The bundle is never read, so a null or empty bundle gives the same result.
   */
  public NotificationBlacklistDestination fromBundle(final Bundle bundle) {
    return NotificationBlacklistDestination.INSTANCE;

  }

  /**
   * Delegates to the CompassSerializer default implementation and passes this serializer along.
   */
  @Override
  public Bundle toBundle(final NotificationBlacklistDestination destination)
  {
    return CompassSerializer.DefaultImpls.toBundle(this,destination);

  }

  /**
   * Left empty because there is no destination state to store.
   */
  @Override
  public void toBundle(final NotificationBlacklistDestination destination,
  final Bundle bundle)
  {
  }
}
