/*
 * Declares an unnamed factory-kind binding for ScreenUnlocker that fetches its BroadcastFactory,
 * Context and KeyguardManager from the component by class, each with null qualifiers.
 */
package com.rallazo.pie.util

import android.app.KeyguardManager
import android.content.Context
import com.rallazo.essentials.util.BroadcastFactory
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

internal class ScreenUnlocker_Factory : BindingFactory<ScreenUnlocker> {
  override fun create(): Binding<ScreenUnlocker> = Binding.create(
      clazz = ScreenUnlocker::class,
      kind = Binding.Kind.FACTORY,
      name = null,
      override = false,
      eager = false
  ) {
     // Named arguments tie each looked-up dependency to its constructor parameter, so reordering
     // ScreenUnlocker's parameters needs no change here.
     ScreenUnlocker(
         broadcastFactory = component.get(BroadcastFactory::class, null, null),
         context = component.get(Context::class, null, null),
         keyguardManager = component.get(KeyguardManager::class, null, null)
     )
  }
}
