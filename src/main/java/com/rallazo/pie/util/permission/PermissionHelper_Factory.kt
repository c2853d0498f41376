package com.rallazo.pie.util.permission

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.InjektTrait

class PermissionHelper_Factory : BindingFactory<PermissionHelper> {
  override fun create(): Binding<PermissionHelper> = Binding.create(PermissionHelper::class,
      null,
      Binding.Kind.FACTORY,
      null,
      false,
      false) {
    // The receiver must be an InjektTrait. Its component resolves each permission by class in
    // constructor order: accessibility, notification listener, system overlay, write settings.
    val trait = this as InjektTrait
    PermissionHelper(trait.component.get(AccessibilityPermission::class, null, null),
    trait.component.get(NotificationListenerPermission::class, null, null), trait.component.get(SystemOverlayPermission::class, null, null),
    trait.component.get(WriteSettingsPermission::class, null, null))
  }
}
