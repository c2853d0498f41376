/*
 * Registers a Binding of kind FACTORY for SystemOverlayPermission; its lambda resolves a Context
 * from component and passes it to the constructor.
 */
package com.rallazo.pie.util.permission

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

class SystemOverlayPermission_Factory : BindingFactory<SystemOverlayPermission> {
  override fun create(): Binding<SystemOverlayPermission> = Binding.create(SystemOverlayPermission::class,
      null,
      Binding.Kind.FACTORY,
      null,
      false,
      false) {
    SystemOverlayPermission(component.get(Context::class, null, null))
  }
}
