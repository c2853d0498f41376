/*
 * Registers NotificationBlacklistViewModel as a factory binding in controller_scope, building each
 * instance with two dependencies resolved through get().
 */
package com.rallazo.pie.ui.notificationblacklist

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.get

class NotificationBlacklistViewModel_Factory : BindingFactory<NotificationBlacklistViewModel> {
  override fun create(): Binding<NotificationBlacklistViewModel> = Binding.create(
    NotificationBlacklistViewModel::class,
    null,
    Binding.Kind.FACTORY,
    "controller_scope",
    false,
    false
  ) { NotificationBlacklistViewModel(get(), get()) }
}
