/*
 * Registers a single-instance binding in pie_scope that builds a PieLayout from the component's
 * Context and PieMenu.
 */
package com.rallazo.pie.pie

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

class PieLayout_Factory : BindingFactory<PieLayout> {
  override fun create() = Binding.create(
      PieLayout::class,
      null,
      Binding.Kind.SINGLE,
      "pie_scope",
      false,
      false
  ) {
    PieLayout(
      component.get(Context::class, null, null),
      component.get(PieMenu::class, null, null)
    )
  }
}
