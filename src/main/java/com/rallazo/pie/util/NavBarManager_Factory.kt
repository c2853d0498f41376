/*
 * Registers NavBarManager as a single-kind binding whose creation lambda ignores its parameters
 * and resolves both preference dependencies through get().
 */
package com.rallazo.pie.util

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.get

class NavBarManager_Factory : BindingFactory<NavBarManager> {
  override fun create(): Binding<NavBarManager> = Binding.create(
      NavBarManager::class,
      null,
      Binding.Kind.SINGLE,
      null,
      false,
      false
  ) { _ ->
    NavBarManager(
        prefs = get(),
        navBarPrefs = get())
  }
}
