package com.rallazo.pie.data.action

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.InjektTrait

/**
 * Injekt binding for PieActionStore, registered as a factory with no name or scope.
 */
class PieActionStore_Factory : BindingFactory<PieActionStore> {
  override fun create(): Binding<PieActionStore> {
    // Context is resolved from the requesting trait's component. The cast fails if the definition
    // context is not an InjektTrait.
    return Binding.create(PieActionStore::class, null, Binding.Kind.FACTORY, null, false, false) { p ->
      val this_ = this as InjektTrait
      PieActionStore(
          context = this_.component.get(Context::class, null, null)
      )
    }
  }
}
