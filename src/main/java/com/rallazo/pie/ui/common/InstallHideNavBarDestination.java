/*
 * Stateless navigation target whose only instance is the static instance field.
 */
package com.rallazo.pie.ui.common;

import com.rallazo.compass.Destination;

@Destination
public final class InstallHideNavBarDestination {

    public static final InstallHideNavBarDestination instance = new InstallHideNavBarDestination();

    private InstallHideNavBarDestination() {
    }

}
