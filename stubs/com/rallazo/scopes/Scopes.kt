// Stand-in for the maker's scopes library (not served): scopes that dispose what is bound to them
// when they close.
package com.rallazo.scopes

interface Scope {
    /** Runs [action] when this scope closes, or at once if it is closed for good. */
    fun onClose(action: () -> Unit)
}

/** A scope that can be cleared any number of times and stays usable. */
open class ReusableScope : Scope {
    private val actions = mutableListOf<() -> Unit>()
    private var closed = false

    override fun onClose(action: () -> Unit) {
        val runNow = synchronized(this) { closed.also { if (!it) actions += action } }
        if (runNow) action()
    }

    fun clear() {
        val toRun = synchronized(this) { actions.toList().also { actions.clear() } }
        toRun.forEach { it() }
    }

    /** Clears this scope; what is added afterwards is closed at once. */
    internal fun close() {
        synchronized(this) { closed = true }
        clear()
    }
}
