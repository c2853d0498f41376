/*
 * Turns a PieSizeDestination into its screen. createFragment rejects a null destination and
 * otherwise returns a new PieSizeFragment each time, reading nothing from the destination because
 * the marker has no fields.
 */
package com.rallazo.pie.ui.size;

import android.support.v4.app.Fragment;

import com.rallazo.compass.FragmentRouteFactory;

import kotlin.jvm.internal.Intrinsics;

public final class PieSizeDestination__RouteFactory implements FragmentRouteFactory<PieSizeDestination> {
   public static final PieSizeDestination__RouteFactory INSTANCE;


   static {
      PieSizeDestination__RouteFactory instance = new PieSizeDestination__RouteFactory();
      INSTANCE = instance;
   }

   private PieSizeDestination__RouteFactory() {
   }

   @Override
   public Fragment createFragment(PieSizeDestination destination) {
      Intrinsics.checkParameterIsNotNull(destination, "destination");
      return (Fragment)(new PieSizeFragment());
   }
}
