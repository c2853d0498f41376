/*
 * Declares a single-kind binding in application_scope that constructs TorchState with no
 * arguments, mirroring the @Single annotation on that class.
 */
package com.rallazo.pie.util

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

internal class TorchState_Factory : BindingFactory<TorchState> {
  override fun create(): Binding<TorchState> = Binding.create(
      clazz = TorchState::class,
      kind = Binding.Kind.SINGLE,
      scopeName = "application_scope",
      override = false,
      eager = false
  ) {
     TorchState()
  }
}
