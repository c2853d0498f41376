package com.rallazo.pie.util.permission

import android.app.ActivityManager
import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.InjektTrait

class AccessibilityPermission_Factory : BindingFactory<AccessibilityPermission> {
  override fun create(): Binding<AccessibilityPermission> = Binding.create(AccessibilityPermission::class,
      null,
      Binding.Kind.FACTORY,
      null,
      false,
      false) {
    // The receiver must be an InjektTrait, or the cast throws. Its component supplies both
    // constructor arguments.
    val trait = this as InjektTrait
    AccessibilityPermission(trait.component.get(ActivityManager::class,
    null,
    null), trait.component.get(Context::class, null, null))
  }
}
