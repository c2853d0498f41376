package com.rallazo.pie.ui.apppicker

import com.rallazo.essentials.apps.AppStore
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.InjektTrait
import com.rallazo.traveler.Router

class AppPickerViewModel_Factory : BindingFactory<AppPickerViewModel> {

  override fun create(): Binding<AppPickerViewModel> = Binding.create(
    AppPickerViewModel::class, name = null,
    kind = Binding.Kind.FACTORY, scopeName = "controller_scope", eager = false,
    override = false
  ) { _ ->
    val trait = this as InjektTrait
    AppPickerViewModel(
      key = trait.component.get(AppPickerKey::class, null, null),
      appStore = trait.component.get(AppStore::class, null, null),
      router = trait.component.get(Router::class, null, null)
    )
  }
}
