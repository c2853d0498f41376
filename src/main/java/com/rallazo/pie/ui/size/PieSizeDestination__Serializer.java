/*
 * Converts PieSizeDestination to and from a Bundle. The destination is a stateless singleton, so
 * fromBundle ignores the bundle's contents and returns INSTANCE.
 */
package com.rallazo.pie.ui.size;

import android.os.Bundle;

import com.rallazo.compass.CompassSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class PieSizeDestination__Serializer implements CompassSerializer<PieSizeDestination> {
   public static final PieSizeDestination__Serializer INSTANCE;


   static {
      PieSizeDestination__Serializer instance = new PieSizeDestination__Serializer();
      INSTANCE = instance;
   }

   private PieSizeDestination__Serializer() {
   }

   public PieSizeDestination fromBundle(Bundle bundle) {
      Intrinsics.checkParameterIsNotNull(bundle, "bundle");
      return PieSizeDestination.INSTANCE;
   }

   @Override
   public Bundle toBundle(PieSizeDestination destination) {
      Intrinsics.checkParameterIsNotNull(destination, "destination");
      // Uses the interface's default implementation to produce the bundle.
      return CompassSerializer.DefaultImpls.toBundle(this, destination);
   }

   @Override
   public void toBundle(PieSizeDestination destination, Bundle bundle) {
      Intrinsics.checkParameterIsNotNull(destination, "destination");
      Intrinsics.checkParameterIsNotNull(bundle, "bundle");
   }
}
