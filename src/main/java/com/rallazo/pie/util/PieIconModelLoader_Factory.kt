/*
 * Registers with the injection container a factory-kind binding that builds PieIconModelLoader,
 * passing its constructor whatever getProvider returns for PieIconFetcher with both qualifiers
 * null.
 */
package com.rallazo.pie.util

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.getProvider

internal class PieIconModelLoader_Factory : BindingFactory<PieIconModelLoader> {
  override fun create(): Binding<PieIconModelLoader> = Binding.create(
      clazz = PieIconModelLoader::class,
      kind = Binding.Kind.FACTORY,
      name = null,
      override = false,
      eager = false
  ) {
     PieIconModelLoader(
         getProvider(PieIconFetcher::class, null, null)
     )
  }
}
