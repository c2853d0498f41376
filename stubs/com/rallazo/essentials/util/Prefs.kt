// Stand-in for the maker's essentials library (not served): enum preferences stored as the
// enum's value string.
package com.rallazo.essentials.util

import com.rallazo.kprefs.KPrefs
import com.rallazo.kprefs.Pref

/**
 * Maps stored strings back to enum constants by value, falling back to the default.
 */
fun <T> KPrefs.enumString(key: String, defaultValue: T): Pref<T>
        where T : Enum<T>, T : PrefValueHolder<String> {
    val values = defaultValue.declaringClass.enumConstants
    val pref = string(key, defaultValue.value)
    return Pref(sharedPreferences, key,
        { pref.get().let { stored -> values.firstOrNull { it.value == stored } ?: defaultValue } },
        { putString(key, it.value) })
}

fun <T> KPrefs.enumStringSet(key: String, defaultValue: Set<T>): Pref<Set<T>>
        where T : Enum<T>, T : PrefValueHolder<String> {
    val values = defaultValue.first().declaringClass.enumConstants
    val pref = stringSet(key, defaultValue.map { it.value }.toSet())
    return Pref(sharedPreferences, key,
        { pref.get().mapNotNull { stored -> values.firstOrNull { it.value == stored } }.toSet() },
        { putStringSet(key, it.map { value -> value.value }.toSet()) })
}
