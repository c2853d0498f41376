package com.rallazo.pie.ui.appshortcutpicker

import android.content.Context
import com.rallazo.essentials.apps.AppStore
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.get
import com.rallazo.traveler.Router

class AppShortcutPickerViewModel_Factory : BindingFactory<AppShortcutPickerViewModel> {
  /**
   * Bound as a factory in "controller_scope", so every resolve runs the block below.
   */
  override fun create(): Binding<AppShortcutPickerViewModel> = Binding.create(
    AppShortcutPickerViewModel::class,
    null,
    Binding.Kind.FACTORY,
    "controller_scope",
    false,
    false
  ) {
    // Each instance gets its key, context, store and router from the graph.
    AppShortcutPickerViewModel(
        get<AppShortcutPickerKey>(),
        get<Context>(),
        get<AppStore>(),
        get<Router>()
      )
  }
}
