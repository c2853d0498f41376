/*
 * Turns the notification blacklist destination into its fragment, which is the step that carries
 * navigation from the destination value to a shown screen.
 */
package com.rallazo.pie.ui.notificationblacklist;

import android.support.v4.app.Fragment;

import com.rallazo.compass.FragmentRouteFactory;

public final class NotificationBlacklistDestination__RouteFactory implements FragmentRouteFactory<NotificationBlacklistDestination>{
  public static final NotificationBlacklistDestination__RouteFactory INSTANCE = new NotificationBlacklistDestination__RouteFactory();

  private NotificationBlacklistDestination__RouteFactory() {

  }

  /**
   * The destination argument is ignored because it holds no data, and each call builds a new
   * NotificationBlacklistFragment.
   */
  @Override
  public Fragment createFragment(final NotificationBlacklistDestination destination) {
    return new NotificationBlacklistFragment();

  }
}
