/*
 * Tells the dependency container how to build PieColorsStore. create() returns a single,
 * application-scoped binding. Its lambda pulls eight dependencies from the component and passes
 * them to the constructor, including the SharedPreferences registered as
 * custom_colors_shared_prefs.
 */
package com.rallazo.pie.data.colors

import android.content.Context
import android.content.SharedPreferences
import com.rallazo.essentials.util.BroadcastFactory
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.util.AppColorProvider
import com.rallazo.pie.util.PieVisibility
import com.rallazo.pie.util.RecentAppsProvider
import com.squareup.moshi.Moshi

class PieColorsStore_Factory : BindingFactory<PieColorsStore> {
  /**
   * Argument order must match PieColorsStore's constructor parameters. The SharedPreferences
   * lookup is the only one that passes a name, so it resolves that specific instance.
   */
  override fun create(): Binding<PieColorsStore> = Binding.create(PieColorsStore::class, null, Binding.Kind.SINGLE, "application_scope", false, false) { _ ->
        PieColorsStore(component.get(AppColorProvider::class, null, null), component.get(BroadcastFactory::class, null, null),
            component.get(Context::class, null, null), component.get(SharedPreferences::class, "custom_colors_shared_prefs",
            null), component.get(Moshi::class, null, null), component.get(PieVisibility::class, null, null),
            component.get(Prefs::class, null, null), component.get(RecentAppsProvider::class, null, null))
    }
}
