// Stand-in for the maker's scopes library (not served): scopes of an Android lifecycle.
package com.rallazo.scopes.android.lifecycle

import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.rallazo.scopes.ReusableScope
import com.rallazo.scopes.Scope
import java.util.WeakHashMap

private val destroyScopes = WeakHashMap<LifecycleOwner, ReusableScope>()

/** Closes when the owner is destroyed. */
val LifecycleOwner.onDestroy: Scope
    get() = destroyScopes.getOrPut(this) {
        ReusableScope().also { scope ->
            lifecycle.addObserver(GenericLifecycleObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    destroyScopes.remove(this)
                    scope.close()
                }
            })
        }
    }
