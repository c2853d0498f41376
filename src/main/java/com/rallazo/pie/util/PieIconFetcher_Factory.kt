/*
 * Defines a factory-kind binding for PieIconFetcher: the request comes from the first call
 * parameter, and the context, icon store, image helper and prefs are resolved through get().
 */
package com.rallazo.pie.util

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.get

class PieIconFetcher_Factory : BindingFactory<PieIconFetcher> {
  override fun create(): Binding<PieIconFetcher> = Binding.create(
      PieIconFetcher::class,
      null,
      Binding.Kind.FACTORY,
      null,
      false,
      false
  ) { parameters ->
    PieIconFetcher(
        request = parameters.get(0),
        context = get(),
        customIconsStore = get(),
        imageHelper = get(),
        prefs = get())
  }
}
