package com.rallazo.pie.navbar

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

/**
 * A FACTORY binding, so each lookup builds a new helper instead of reusing one.
 */
class NonSdkInterfacesHelper2_Factory : BindingFactory<NonSdkInterfacesHelper2> {
  override fun create(): Binding<NonSdkInterfacesHelper2> = Binding.create(
      clazz = NonSdkInterfacesHelper2::class,
      kind = Binding.Kind.FACTORY,
      override = false,
      eager = false
  ) { _ -> val context = this
    NonSdkInterfacesHelper2(
        ksettings = context.get<com.rallazo.ksettings.KSettings>()
    )
  }
}
