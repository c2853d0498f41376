/*
 * Registers a Binding of kind FACTORY for PermissionHelper; its lambda resolves the accessibility,
 * notification listener, system overlay and write settings permissions from component and passes
 * them to the constructor in that order.
 */
package com.rallazo.pie.util.permission

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

class PermissionHelper_Factory : BindingFactory<PermissionHelper> {
  override fun create(): Binding<PermissionHelper> = Binding.create(PermissionHelper::class,
      null,
      Binding.Kind.FACTORY,
      null,
      false,
      false) {
    PermissionHelper(component.get(AccessibilityPermission::class, null, null),
    component.get(NotificationListenerPermission::class, null, null), component.get(SystemOverlayPermission::class, null, null),
    component.get(WriteSettingsPermission::class, null, null))
  }
}
