/*
 * Marks the field-less notifications screen as a destination with a detour, reachable only through
 * its shared INSTANCE.
 */
package com.rallazo.pie.ui.notifications;

import com.rallazo.compass.Destination;
import com.rallazo.compass.Detour;

@Destination
@Detour
public final class NotificationsDestination {
    public static final NotificationsDestination INSTANCE = new NotificationsDestination();

    private NotificationsDestination() {
    }
}
