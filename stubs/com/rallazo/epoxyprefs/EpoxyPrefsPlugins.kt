// Stand-in for the maker's epoxyprefs library (not served): the SharedPreferences that the
// preference models read and write.
package com.rallazo.epoxyprefs

import android.content.SharedPreferences

object EpoxyPrefsPlugins {
    internal lateinit var sharedPreferences: SharedPreferences

    fun setDefaultSharedPreferences(sharedPreferences: SharedPreferences) {
        this.sharedPreferences = sharedPreferences
    }
}
