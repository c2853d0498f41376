/*
 * Builds the Settings binding as a single in the application scope, fetching KSettings from the
 * component to construct it.
 */
package com.rallazo.pie.data.settings

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.ksettings.KSettings

class Settings_Factory : BindingFactory<Settings> {
  override fun create(): Binding<Settings> = Binding.create(
      Settings::class,
      null,
      Binding.Kind.SINGLE,
      "application_scope",
      false,
      false,
    ) { _ ->
      Settings(
        settings = component.get(KSettings::class, null, null),
      )
    }
}
