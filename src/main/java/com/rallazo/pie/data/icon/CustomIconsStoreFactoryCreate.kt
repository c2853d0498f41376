package com.rallazo.pie.data.icon

import android.content.SharedPreferences

import com.rallazo.injekt.DefinitionContext
import com.rallazo.injekt.InjektTrait
import com.rallazo.injekt.Parameters
import com.rallazo.pie.data.items.PieItemsStore

internal object CustomIconsStoreFactoryCreate : Function2<DefinitionContext, Parameters, CustomIconsStore> {
  override fun invoke(context: DefinitionContext, params: Parameters): CustomIconsStore {
    // This cast assumes the context is an InjektTrait. Any other context throws
    // ClassCastException.
    val trait = context as InjektTrait
    // The preferences are looked up under "custom_icons_shared_prefs", the same name as the
    // constructor's @Name.
    return CustomIconsStore(
        trait.component.get(SharedPreferences::class, "custom_icons_shared_prefs", null),
        trait.component.get(PieItemsStore::class, null, null)
    )
  }
}
