/*
 * Registers the nav bar's preference bindings in every process, and binds NavBarController into
 * the appServices map only in processes other than the main one.
 */
package com.rallazo.pie.navbar

import com.rallazo.injekt.android.sharedPreferences
import com.rallazo.injekt.module
import com.rallazo.injekt.multibinding.bindIntoMap
import com.rallazo.injekt.single
import com.rallazo.kprefs.KPrefs

fun navBarModule(isMainProcess: Boolean) = module {
    sharedPreferences("com.rallazo.essentials.hidenavbar.prefs", name = "navBarSharedPrefs")
    // KPrefs looks up the SharedPreferences registered just above by the name navBarSharedPrefs,
    // so both names must stay in step.
    single<KPrefs>("navBarPrefs") { KPrefs(get("navBarSharedPrefs")) }
    if (!isMainProcess) {
        bindIntoMap<NavBarController>("appServices", NavBarController::class)
    }
}
