/*
 * Maps each Intent from a broadcast stream to Unit and drops its content, so later operators only
 * learn that an event occurred; the shared INSTANCE holds no state.
 */
package com.rallazo.pie.ui.shortentimeout;

import android.content.Intent;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class IntentSink<T, R> implements Function<T, R> {
   public static final IntentSink INSTANCE;


   static {
      IntentSink instance = new IntentSink();
      INSTANCE = instance;
   }

   @Override
   public Object apply(Object intent) {
      this.onIntent((Intent)intent);
      return Unit.INSTANCE;
   }

   public final void onIntent(Intent it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
   }
}
