/*
 * Lazily builds one PieController per service_scope, resolving its Context, Prefs, PieService and
 * PieViewModel from that scope; it may not override an existing PieController binding.
 */
package com.rallazo.pie.pie

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

class PieController_Factory : BindingFactory<PieController> {
  override fun create(): Binding<PieController> = Binding.create(
      clazz = PieController::class,
      kind = Binding.Kind.SINGLE,
      override = false,
      eager = false,
      scopeName = "service_scope"
  ) {
    PieController(
        context = get<android.content.Context>(),
        prefs = get<com.rallazo.pie.data.prefs.Prefs>(),
        pieService = get<com.rallazo.pie.pie.PieService>(),
        viewModel = get<com.rallazo.pie.pie.PieViewModel>()
    )
  }
}
