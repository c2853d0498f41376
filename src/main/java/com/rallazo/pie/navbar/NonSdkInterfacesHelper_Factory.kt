/*
 * Tells the injekt container to build a NonSdkInterfacesHelper from its KSettings binding. Each
 * build also creates fresh setting handles, because the helper makes them in its constructor.
 */
package com.rallazo.pie.navbar

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

/**
 * A FACTORY binding, so each lookup builds a new helper instead of reusing one.
 */
class NonSdkInterfacesHelper_Factory : BindingFactory<NonSdkInterfacesHelper> {
  override fun create(): Binding<NonSdkInterfacesHelper> = Binding.create(
      clazz = NonSdkInterfacesHelper::class,
      kind = Binding.Kind.FACTORY,
      override = false,
      eager = false
  ) { _ ->
    NonSdkInterfacesHelper(
        ksettings = get<com.rallazo.ksettings.KSettings>()
    )
  }
}
