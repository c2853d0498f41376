/*
 * Registers a Binding of kind FACTORY for NotificationListenerPermission; its lambda resolves a
 * Context from component and passes it to the constructor.
 */
package com.rallazo.pie.util.permission

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

class NotificationListenerPermission_Factory : BindingFactory<NotificationListenerPermission> {
  override fun create(): Binding<NotificationListenerPermission> = Binding.create(NotificationListenerPermission::class,
      null,
      Binding.Kind.FACTORY,
      null,
      false,
      false) {
    NotificationListenerPermission(component.get(Context::class, null, null))
  }
}
