/*
 * Registers AppShortcutPickerViewModel with the injekt container as a factory binding in
 * "controller_scope", which matches the view model's @Factory annotation.
 */
package com.rallazo.pie.ui.appshortcutpicker

import android.content.Context
import com.rallazo.essentials.apps.AppStore
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.get
import com.rallazo.traveler.Router

class AppShortcutPickerViewModel_Factory : BindingFactory<AppShortcutPickerViewModel> {
  override fun create(): Binding<AppShortcutPickerViewModel> = Binding.create(
    AppShortcutPickerViewModel::class,
    null,
    Binding.Kind.FACTORY,
    "controller_scope",
    false,
    false
  ) {
    // Each creation resolves the key, context, app store and router from the container and builds
    // a new view model.
    AppShortcutPickerViewModel(
        get<AppShortcutPickerKey>(),
        get<Context>(),
        get<AppStore>(),
        get<Router>()
      )
  }
}
