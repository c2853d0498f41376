/*
 * Serializes the stateless store-page destination: nothing is written to the Bundle, and reading
 * always returns the shared instance, so a round trip keeps identity.
 */
package com.rallazo.pie.ui.common;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

public final class HideNavBarPlayStorePageDestination__Serializer implements CompassSerializer<HideNavBarPlayStorePageDestination> {

    public static final HideNavBarPlayStorePageDestination__Serializer INSTANCE = new HideNavBarPlayStorePageDestination__Serializer();

    private HideNavBarPlayStorePageDestination__Serializer() {
    }

    @Override
    public Bundle toBundle(HideNavBarPlayStorePageDestination destination) {
        e.e.b.i_2.b(destination, "destination");
        return CompassSerializer.DefaultImpls.a(this, destination);
    }

    /**
     * Writes nothing, because the destination has no fields to store.
     */
    @Override
    public void toBundle(HideNavBarPlayStorePageDestination destination, Bundle bundle) {
        e.e.b.i_2.b(destination, "destination");
        e.e.b.i_2.b(bundle, "bundle");
    }

    public HideNavBarPlayStorePageDestination fromBundle(Bundle bundle) {
        e.e.b.i_2.b(bundle, "bundle");

        // The bundle's contents are ignored, so even an empty bundle yields the singleton.
        return HideNavBarPlayStorePageDestination.instance;

    }

}
