/*
 * Declares a single-kind binding in application_scope that constructs RecentAppsProvider with no
 * arguments, with both override and eager set to false.
 */
package com.rallazo.pie.util

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

internal class RecentAppsProvider_Factory : BindingFactory<RecentAppsProvider> {
  override fun create(): Binding<RecentAppsProvider> = Binding.create(
      clazz = RecentAppsProvider::class,
      kind = Binding.Kind.SINGLE,
      scopeName = "application_scope",
      override = false,
      eager = false
  ) {
     RecentAppsProvider()
  }
}
