/*
 * Maps an icon editor destination to the fragment that shows it. One shared instance builds a
 * fresh PieIconEditorFragment for each request.
 */
package com.rallazo.pie.ui.iconeditor;

import android.support.v4.app.Fragment;

import com.rallazo.compass.FragmentRouteFactory;

import kotlin.jvm.internal.Intrinsics;

public final class PieIconEditorDestination__RouteFactory implements FragmentRouteFactory<PieIconEditorDestination> {

    public static final PieIconEditorDestination__RouteFactory INSTANCE = new PieIconEditorDestination__RouteFactory();

    private PieIconEditorDestination__RouteFactory() {
    }

    @Override
    public Fragment createFragment(PieIconEditorDestination destination) {
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        // Neither the icon nor the result code is read here; the fragment is built with no
        // arguments.
        return new PieIconEditorFragment();
    }
}
