/*
 * Builds the dependency module whose bindings depend on the process. Outside the main process,
 * NavBarManager joins the appServices map and the custom preference files are opened as plain
 * private SharedPreferences. In the main process, the default and nav bar preferences are replaced
 * with MultiProcessSharedPreferences, and so are the custom ones. Both processes get one Moshi
 * instance and the two named preference bindings.
 */
package com.rallazo.pie.app

import android.content.Context
import android.content.SharedPreferences

import com.rallazo.injekt.android.context
import com.rallazo.injekt.get
import com.rallazo.injekt.module
import com.rallazo.injekt.multibinding.bindIntoMap
import com.rallazo.injekt.single
import com.rallazo.multiprocessprefs.MultiProcessSharedPreferences
import com.rallazo.pie.util.NavBarManager
import com.squareup.moshi.Moshi

fun appModule(isMainProcess: Boolean) = module {
  if (!isMainProcess) {
    // Adds NavBarManager to the appServices map binding, but only in a non-main process.
    bindIntoMap<NavBarManager>("appServices", NavBarManager::class)
  }

  if (isMainProcess) {
    // override = true lets this replace a SharedPreferences binding of the same key declared by
    // another module.
    single<SharedPreferences>(override = true) {
      MultiProcessSharedPreferences(get<Context>())
    }
    single<SharedPreferences>("navBarSharedPrefs", override = true) {
      MultiProcessSharedPreferences(
        get<Context>(),
        prefsName = "com.rallazo.essentials.hidenavbar.prefs"
      )
    }
  }

  single { Moshi.Builder().build() }

  // Both branches open the file named custom_colors, so the binding name maps to the same file in
  // either process.
  single<SharedPreferences>(CUSTOM_COLORS_SHARED_PREFS) {
    if (isMainProcess) {
      MultiProcessSharedPreferences(get<Context>(), prefsName = "custom_colors")
    } else {
      context().getSharedPreferences("custom_colors", Context.MODE_PRIVATE)
    }
  }

  single<SharedPreferences>(CUSTOM_ICONS_SHARED_PREFS) {
    if (isMainProcess) {
      MultiProcessSharedPreferences(get<Context>(), prefsName = "custom_icons")
    } else {
      context().getSharedPreferences("custom_icons", Context.MODE_PRIVATE)
    }
  }
}

/**
 * Names of the SharedPreferences bindings of the custom colors and the custom icons.
 */
const val CUSTOM_COLORS_SHARED_PREFS = "custom_colors_shared_prefs"
const val CUSTOM_ICONS_SHARED_PREFS = "custom_icons_shared_prefs"
