package com.rallazo.pie.data.icon

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

class CustomIconsStore_Factory : BindingFactory<CustomIconsStore> {
  override fun create(): Binding<CustomIconsStore> {
    // Binds one instance per "application_scope", as the @Single annotation on the class declares,
    // and builds it with CustomIconsStoreFactoryCreate.
    return Binding.create(
        CustomIconsStore::class, null, com.rallazo.injekt.Binding.Kind.SINGLE,
        "application_scope", false, false,

        CustomIconsStoreFactoryCreate
    )
  }
}
