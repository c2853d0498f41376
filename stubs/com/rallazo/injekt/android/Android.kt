// Stand-in for the maker's injekt android helpers (not served).
package com.rallazo.injekt.android

import android.content.Context
import android.content.SharedPreferences
import com.rallazo.injekt.Binding
import com.rallazo.injekt.DefinitionContext
import com.rallazo.injekt.Module
import com.rallazo.injekt.single

fun DefinitionContext.context(): Context = component.get(Context::class)

/** Binds the SharedPreferences file [prefsName] under the qualifier [name]. */
fun Module.sharedPreferences(
    prefsName: String,
    name: String? = null,
    override: Boolean = false
): Binding<SharedPreferences> = single(name, override) {
    context().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
}
