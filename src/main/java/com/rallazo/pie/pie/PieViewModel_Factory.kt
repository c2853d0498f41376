/*
 * Registers how the injector builds PieViewModel: one instance of kind SINGLE in the
 * "service_scope" scope, constructed from six dependencies looked up from component.
 */
package com.rallazo.pie.pie

import android.content.Context
import com.rallazo.essentials.util.BroadcastFactory
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.pie.data.colors.PieColorsStore
import com.rallazo.pie.data.items.PieItemsStore
import com.rallazo.pie.data.notifications.NotificationsProvider
import com.rallazo.pie.data.prefs.Prefs

class PieViewModel_Factory : BindingFactory<PieViewModel> {
  /**
   * Each argument is requested from component by its class alone, so all six types must be
   * resolvable there.
   */
  override fun create(): Binding<PieViewModel> = Binding.create(
    PieViewModel::class,
    null,
    Binding.Kind.SINGLE,
    "service_scope",
    false,
    false
  ) { _ ->
    PieViewModel(
      component.get(BroadcastFactory::class, null, null),
      component.get(Context::class, null, null),
      component.get(PieColorsStore::class, null, null),
      component.get(PieItemsStore::class, null, null),
      component.get(Prefs::class, null, null),
      component.get(NotificationsProvider::class, null, null)
    )
  }
}
