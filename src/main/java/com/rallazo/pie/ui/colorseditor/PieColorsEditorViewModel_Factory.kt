/*
 * Registers how to build PieColorsEditorViewModel as a factory-kind binding in "controller_scope".
 * Its lambda resolves the key, Context, store and Router and passes them in constructor order.
 */
package com.rallazo.pie.ui.colorseditor

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.pie.data.colors.PieColorsStore
import com.rallazo.traveler.Router

class PieColorsEditorViewModel_Factory : BindingFactory<PieColorsEditorViewModel> {
  override fun create(): Binding<PieColorsEditorViewModel> = Binding.create(PieColorsEditorViewModel::class, null, Binding.Kind.FACTORY, "controller_scope", false, false) {
    PieColorsEditorViewModel(
      get<PieColorsEditorKey>(),
      get<Context>(),
      get<PieColorsStore>(),
      get<Router>()
    )
  }
}
