/*
 * Copies two app preferences into the navigation bar preferences once start runs: each emitted
 * pieEnabled value is written to navBarHidden, and each hideNavBar value to manageNavBar.
 */
package com.rallazo.pie.util

import com.rallazo.essentials.app.AppService
import com.rallazo.essentials.hidenavbar.NavBarPrefs
import com.rallazo.injekt.annotations.Single
import com.rallazo.kprefs.rx.observable
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.scopes.rx.disposeBy

@Single
class NavBarManager(private val prefs: Prefs,
                    private val navBarPrefs: NavBarPrefs) : AppService() {

    override fun start() {
        // Both subscriptions end when scope is disposed.
        prefs.pieEnabled.observable
            .subscribe { navBarPrefs.navBarHidden.set(it) }
            .disposeBy(scope)

        prefs.hideNavBar.observable
            .subscribe { navBarPrefs.manageNavBar.set(it) }
            .disposeBy(scope)
    }
}
