// Stand-in for the maker's kommon library (not served): configuration changes as a callback.
package com.rallazo.kommon.core.app

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration

fun Context.doOnConfigurationChanged(action: (Configuration) -> Unit): ComponentCallbacks =
    object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) = action(newConfig)
        override fun onLowMemory() {}
    }.also { registerComponentCallbacks(it) }
