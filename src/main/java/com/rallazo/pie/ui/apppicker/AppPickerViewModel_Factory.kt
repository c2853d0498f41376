/*
 * Tells the injector how to build AppPickerViewModel: a non-eager factory binding in
 * controller_scope that resolves the key, app store and router.
 */
package com.rallazo.pie.ui.apppicker

import com.rallazo.essentials.apps.AppStore
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.traveler.Router

class AppPickerViewModel_Factory : BindingFactory<AppPickerViewModel> {

  override fun create(): Binding<AppPickerViewModel> = Binding.create(
    AppPickerViewModel::class, name = null,
    kind = Binding.Kind.FACTORY, scopeName = "controller_scope", eager = false,
    override = false
  ) { _ ->
    AppPickerViewModel(
      key = get<AppPickerKey>(),
      appStore = get<AppStore>(),
      router = get<Router>()
    )
  }
}
