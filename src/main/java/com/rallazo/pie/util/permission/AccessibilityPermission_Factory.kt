/*
 * Registers a Binding of kind FACTORY for AccessibilityPermission; its lambda resolves an
 * ActivityManager and a Context from component and passes them, in that order, to the constructor.
 */
package com.rallazo.pie.util.permission

import android.app.ActivityManager
import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

class AccessibilityPermission_Factory : BindingFactory<AccessibilityPermission> {
  override fun create(): Binding<AccessibilityPermission> = Binding.create(AccessibilityPermission::class,
      null,
      Binding.Kind.FACTORY,
      null,
      false,
      false) {
    AccessibilityPermission(component.get(ActivityManager::class,
    null,
    null), component.get(Context::class, null, null))
  }
}
