/*
 * Registers PieActionStore with the injekt component as a FACTORY-kind binding whose lambda builds
 * a store from the Context that the component supplies.
 */
package com.rallazo.pie.data.action

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

class PieActionStore_Factory : BindingFactory<PieActionStore> {
  override fun create(): Binding<PieActionStore> {
    return Binding.create(PieActionStore::class, null, Binding.Kind.FACTORY, null, false, false) { _ ->
      PieActionStore(
          context = component.get(Context::class, null, null)
      )
    }
  }
}
