/*
 * Lazily builds one PieHelper per pie_scope, taking its panel orientation from the Int bound under
 * the name panel_orientation.
 */
package com.rallazo.pie.pie

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

class PieHelper_Factory : BindingFactory<PieHelper> {
  override fun create(): Binding<PieHelper> = Binding.create(
      clazz = PieHelper::class,
      kind = Binding.Kind.SINGLE,
      override = false,
      eager = false,
      scopeName = "pie_scope"
  ) {
    // The scope must supply that named Int along with PieMenu, Prefs, Settings and Vibrator,
    // otherwise resolution fails when the helper is first requested.
    PieHelper(
        panelOrientation = get<kotlin.Int>(
      name = "panel_orientation"
    ),
        pie = get<com.rallazo.pie.pie.PieMenu>(),
        prefs = get<com.rallazo.pie.data.prefs.Prefs>(),
        settings = get<com.rallazo.pie.data.settings.Settings>(),
        vibrator = get<android.os.Vibrator>()
    )
  }
}
