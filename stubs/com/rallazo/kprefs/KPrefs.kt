// Stand-in for the maker's kprefs library (not served): typed preferences over SharedPreferences.
package com.rallazo.kprefs

import android.content.SharedPreferences

class KPrefs(val sharedPreferences: SharedPreferences) {
    fun boolean(key: String, default: Boolean = false): Pref<Boolean> =
        Pref(sharedPreferences, key, { getBoolean(key, default) }, { putBoolean(key, it) })

    fun int(key: String, default: Int = 0): Pref<Int> =
        Pref(sharedPreferences, key, { getInt(key, default) }, { putInt(key, it) })

    fun string(key: String, default: String = ""): Pref<String> =
        Pref(sharedPreferences, key, { getString(key, default) ?: default }, { putString(key, it) })

    fun stringSet(key: String, default: Set<String> = emptySet()): Pref<Set<String>> = Pref(
        sharedPreferences, key,
        { getStringSet(key, default)?.toSet() ?: default }, { putStringSet(key, it) })
}

class Pref<T> internal constructor(
    val sharedPreferences: SharedPreferences,
    val key: String,
    private val read: SharedPreferences.() -> T,
    private val write: SharedPreferences.Editor.(T) -> Unit
) {
    fun get(): T = sharedPreferences.read()

    fun set(value: T) {
        sharedPreferences.edit().apply { write(value) }.apply()
    }
}
