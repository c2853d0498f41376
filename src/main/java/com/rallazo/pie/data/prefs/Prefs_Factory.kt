/*
 * Builds the injekt binding for Prefs as a single in application_scope, creating Prefs from a
 * KPrefs resolved from the component.
 */
package com.rallazo.pie.data.prefs

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.kprefs.KPrefs

class Prefs_Factory : BindingFactory<Prefs> {
    override fun create(): Binding<Prefs> = Binding.create(
        Prefs::class,
        null,
        Binding.Kind.SINGLE,
        "application_scope",
        false,
        false
    ) { _ ->
        // KPrefs is fetched with no qualifier and no parameters.
        Prefs(prefs = component.get(KPrefs::class, null, null))
    }
}
