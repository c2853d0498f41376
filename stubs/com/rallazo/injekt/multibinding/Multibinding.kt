// Stand-in for the maker's injekt map multibindings (not served).
package com.rallazo.injekt.multibinding

import com.rallazo.injekt.Binding
import com.rallazo.injekt.Module

/** Adds the binding of [T] (a module's or its _Factory's) to the map [mapName] under [key]. */
inline fun <reified T : Any> Module.bindIntoMap(mapName: String, key: Any) {
    addMapReference(mapName, key, T::class)
}

/** Adds this binding to a map: [entry] is the map name to the key. */
fun <T : Any> Binding<T>.bindIntoMap(entry: Pair<String, Any>): Binding<T> = apply {
    addMapEntry(entry)
}
