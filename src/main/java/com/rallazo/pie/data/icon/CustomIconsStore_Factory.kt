/*
 * Tells the injekt component how to build CustomIconsStore: the builder lambda fetches the
 * SharedPreferences bound under "custom_icons_shared_prefs" and the unnamed PieItemsStore from the
 * component, then passes both to the constructor.
 */
package com.rallazo.pie.data.icon

import android.content.SharedPreferences

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.pie.data.items.PieItemsStore

class CustomIconsStore_Factory : BindingFactory<CustomIconsStore> {
  override fun create(): Binding<CustomIconsStore> {
    // Binds one instance per "application_scope", as the @Single annotation on the class declares.
    return Binding.create(
        CustomIconsStore::class, null, Binding.Kind.SINGLE,
        "application_scope", false, false
    ) { _ ->
      CustomIconsStore(
          component.get(SharedPreferences::class, "custom_icons_shared_prefs", null),
          component.get(PieItemsStore::class, null, null)
      )
    }
  }
}
