/*
 * Defines a factory-kind binding for PieIconModelLoaderFactory, passing a provider from
 * getProvider() that each build call uses to obtain a loader.
 */
package com.rallazo.pie.util

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.getProvider

class PieIconModelLoaderFactory_Factory : BindingFactory<PieIconModelLoaderFactory> {
  override fun create(): Binding<PieIconModelLoaderFactory> = Binding.create(
      PieIconModelLoaderFactory::class,
      null,
      Binding.Kind.FACTORY,
      null,
      false,
      false
  ) { _ ->
    PieIconModelLoaderFactory(getProvider())
  }
}
