package com.rallazo.pie.util.permission

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.InjektTrait

class WriteSettingsPermission_Factory : BindingFactory<WriteSettingsPermission> {
  override fun create(): Binding<WriteSettingsPermission> = Binding.create(WriteSettingsPermission::class,
      null,
      Binding.Kind.FACTORY,
      null,
      false,
      false) {
    // The receiver must be an InjektTrait, or the cast throws. Its component supplies the Context.
    val trait = this as InjektTrait
    WriteSettingsPermission(trait.component.get(Context::class, null, null))
  }
}
