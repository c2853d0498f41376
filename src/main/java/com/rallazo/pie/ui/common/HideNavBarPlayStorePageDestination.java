/*
 * Stateless navigation target that leads out of the app to a store page. Its only instance is the
 * static instance field, and its nested RouteFactory turns it into an activity Intent rather than
 * a fragment.
 */
package com.rallazo.pie.ui.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rallazo.compass.ActivityRouteFactory;
import com.rallazo.compass.Destination;

@com.rallazo.compass.RouteFactory
@Destination
public final class HideNavBarPlayStorePageDestination {

    public static final HideNavBarPlayStorePageDestination instance = new HideNavBarPlayStorePageDestination();

    private HideNavBarPlayStorePageDestination() {
    }

    public static final class RouteFactory implements ActivityRouteFactory<HideNavBarPlayStorePageDestination> {

        public static final RouteFactory INSTANCE = new RouteFactory();

        private RouteFactory() {
        }

        @Override
        public Intent createActivityIntent(Context context, HideNavBarPlayStorePageDestination destination) {
            e.e.b.i_2.b(context, "context");
            e.e.b.i_2.b(destination, "destination");
            // The target is a fixed store-page URI; the destination carries no data, so every call
            // builds the same intent.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.rallazo.hidenavbar");
            e.e.b.i_2.a((Object) uri, "Uri.parse(this)");
            // A VIEW action on the URI lets the system choose an app to open it; no flags,
            // category or package are set.
            return new Intent("android.intent.action.VIEW", uri);
        }

    }

}
