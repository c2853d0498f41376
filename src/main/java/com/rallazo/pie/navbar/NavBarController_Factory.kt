/*
 * Tells the injekt container how to build a NavBarController. The lambda resolves each of the
 * seven constructor arguments from the container, by type, and passes them by parameter name. With
 * eager false, it is built when first requested, not when the binding is created.
 */
package com.rallazo.pie.navbar

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

/**
 * Built once per component as a SINGLE binding. The KPrefs argument is looked up by the name
 * "navBarPrefs", which must match the name bound in navBarModule.
 */
class NavBarController_Factory : BindingFactory<NavBarController> {
  /**
   * The arguments are resolved inside the lambda, so a missing binding for any of them fails only
   * when the controller is first requested.
   */
  override fun create(): Binding<NavBarController> = Binding.create(
      clazz = NavBarController::class,
      kind = Binding.Kind.SINGLE,
      override = false,
      eager = false
  ) { _ ->
    NavBarController(
        broadcastFactory = get<com.rallazo.essentials.util.BroadcastFactory>(),
        context = get<android.app.Application>(),
        keyguardManager = get<android.app.KeyguardManager>(),
        navBarPrefs = get<com.rallazo.kprefs.KPrefs>(name = "navBarPrefs"),
        nonSdkInterfacesHelper = get<com.rallazo.pie.navbar.NonSdkInterfacesHelper>(),
        prefs = get<com.rallazo.essentials.hidenavbar.NavBarPrefs>(),
        overscanHelper = get<com.rallazo.essentials.hidenavbar.OverscanHelper>()
    )
  }
}
