/*
 * Registers a FACTORY-kind binding, unlike PieLayout's SINGLE one, in pie_scope that builds
 * PieLpHelper from the Int named panel_orientation and the component's Prefs.
 */
package com.rallazo.pie.pie

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.pie.data.prefs.Prefs

class PieLpHelper_Factory : BindingFactory<PieLpHelper> {
  override fun create() = Binding.create(
      PieLpHelper::class,
      null,
      Binding.Kind.FACTORY,
      "pie_scope",
      false,
      false
  ) {
    PieLpHelper(
      component.get(Int::class, "panel_orientation", null),
      component.get(Prefs::class, null, null)
    )
  }
}
