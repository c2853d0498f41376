/*
 * Declares a single-kind binding in application_scope that builds PieVisibility with its
 * no-argument constructor, matching the @Single annotation on that class.
 */
package com.rallazo.pie.util

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

internal class PieVisibility_Factory : BindingFactory<PieVisibility> {
  override fun create(): Binding<PieVisibility> = Binding.create(
      clazz = PieVisibility::class,
      kind = Binding.Kind.SINGLE,
      scopeName = "application_scope",
      override = false,
      eager = false
  ) {
     PieVisibility()
  }
}
