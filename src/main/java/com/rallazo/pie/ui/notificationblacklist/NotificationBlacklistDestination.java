/*
 * Marks a field-less screen as a navigation destination with a detour, and exposes its single
 * value as the shared INSTANCE.
 */
package com.rallazo.pie.ui.notificationblacklist;

import com.rallazo.compass.Destination;
import com.rallazo.compass.Detour;

@Destination
@Detour
public final class NotificationBlacklistDestination {
    public static final NotificationBlacklistDestination INSTANCE = new NotificationBlacklistDestination();

    private NotificationBlacklistDestination() {
    }
}
