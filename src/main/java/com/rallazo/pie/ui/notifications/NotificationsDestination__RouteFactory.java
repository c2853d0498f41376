/*
 * Maps the notifications destination to the fragment that shows it, linking the navigation value
 * to an on-screen page.
 */
package com.rallazo.pie.ui.notifications;

import android.support.v4.app.Fragment;

import com.rallazo.compass.FragmentRouteFactory;

public final class NotificationsDestination__RouteFactory implements FragmentRouteFactory<NotificationsDestination>{
  public static final NotificationsDestination__RouteFactory INSTANCE = new NotificationsDestination__RouteFactory();

  private NotificationsDestination__RouteFactory() {

  }

  /**
   * The destination carries no data, so it is ignored and a new NotificationsFragment is returned
   * each time.
   */
  @Override
  public Fragment createFragment(final NotificationsDestination destination) {
    return new NotificationsFragment();

  }
}
