/*
 * Serializes the stateless InstallHideNavBarDestination: toBundle writes nothing, and fromBundle
 * ignores the bundle and returns the shared instance, so a round trip keeps identity.
 */
package com.rallazo.pie.ui.common;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

public final class InstallHideNavBarDestination__Serializer implements CompassSerializer<InstallHideNavBarDestination> {

    public static final InstallHideNavBarDestination__Serializer INSTANCE = new InstallHideNavBarDestination__Serializer();

    private InstallHideNavBarDestination__Serializer() {
    }

    @Override
    public Bundle toBundle(InstallHideNavBarDestination destination) {
        e.e.b.i_2.b(destination, "destination");
        return CompassSerializer.DefaultImpls.a(this, destination);
    }

    /**
     * The destination has no fields, so nothing goes into the bundle.
     */
    @Override
    public void toBundle(InstallHideNavBarDestination destination, Bundle bundle) {
        e.e.b.i_2.b(destination, "destination");
        e.e.b.i_2.b(bundle, "bundle");
    }

    /**
     * Even an empty bundle yields the singleton.
     */
    public InstallHideNavBarDestination fromBundle(Bundle bundle) {
        e.e.b.i_2.b(bundle, "bundle");

        return InstallHideNavBarDestination.instance;

    }

}
