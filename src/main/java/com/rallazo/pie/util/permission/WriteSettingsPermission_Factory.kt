/*
 * Registers a Binding of kind FACTORY for WriteSettingsPermission; its lambda resolves a Context
 * from component and passes it to the constructor.
 */
package com.rallazo.pie.util.permission

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

class WriteSettingsPermission_Factory : BindingFactory<WriteSettingsPermission> {
  override fun create(): Binding<WriteSettingsPermission> = Binding.create(WriteSettingsPermission::class,
      null,
      Binding.Kind.FACTORY,
      null,
      false,
      false) {
    WriteSettingsPermission(component.get(Context::class, null, null))
  }
}
