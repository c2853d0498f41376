/*
 * Registers a factory binding, tagged controller_scope, that builds a PieItemsViewModel from a
 * PieItemsKey, PieItemsStore and Router, each resolved through get.
 */
package com.rallazo.pie.ui.items

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.pie.data.items.PieItemsStore
import com.rallazo.traveler.Router

class PieItemsViewModel_Factory : BindingFactory<PieItemsViewModel> {
  override fun create(): Binding<PieItemsViewModel> = Binding.create(
    PieItemsViewModel::class,
    null,
    Binding.Kind.FACTORY,
    "controller_scope",
    false,
    false
  ) { _ ->
    PieItemsViewModel(
      get<PieItemsKey>(),
      get<PieItemsStore>(),
      get<Router>()
    )
  }
}
