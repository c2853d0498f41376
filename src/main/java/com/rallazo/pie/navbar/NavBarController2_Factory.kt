package com.rallazo.pie.navbar

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

/**
 * Built once per component as a SINGLE binding. The KPrefs argument is looked up by the name
 * "navBarPrefs", which must match the name bound in navBarModule.
 */
class NavBarController2_Factory : BindingFactory<NavBarController2> {
  override fun create(): Binding<NavBarController2> = Binding.create(
      clazz = NavBarController2::class,
      kind = Binding.Kind.SINGLE,
      override = false,
      eager = false
  ) { _ -> val context = this
    NavBarController2(
        broadcastFactory = context.get<com.rallazo.essentials.util.BroadcastFactory>(),
        context = context.get<android.app.Application>(),
        keyguardManager = context.get<android.app.KeyguardManager>(),
        navBarPrefs = context.get<com.rallazo.kprefs.KPrefs>(
      name = "navBarPrefs"
    ),
        nonSdkInterfacesHelper = context.get<com.rallazo.pie.navbar.NonSdkInterfacesHelper2>(),
        prefs = context.get<com.rallazo.essentials.hidenavbar.NavBarPrefs>(),
        overscanHelper = context.get<com.rallazo.essentials.hidenavbar.OverscanHelper>()
    )
  }
}
