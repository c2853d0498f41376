/*
 * Registers how to build the icon picker view model: the lambda creates a new instance from the
 * key, context, icons store and router taken from the container.
 */
package com.rallazo.pie.ui.iconpicker

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.get
import com.rallazo.pie.data.icon.CustomIconsStore
import com.rallazo.traveler.Router

class PieIconPickerViewModel_Factory : BindingFactory<PieIconPickerViewModel> {

  override fun create(): Binding<PieIconPickerViewModel> = Binding.create(
    PieIconPickerViewModel::class,
    null,
    Binding.Kind.FACTORY,
    "controller_scope",
    false,
    false
  ) { params ->
    PieIconPickerViewModel(
      get<PieIconPickerKey>(),
      get<Context>(),
      get<CustomIconsStore>(),
      get<Router>()
    )
  }

}
